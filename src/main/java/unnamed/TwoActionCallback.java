/*
 * Two-way choice callback: confirm or cancel.
 */
package unnamed;

public interface TwoActionCallback {
    void onConfirm();

    void onCancel();
}
