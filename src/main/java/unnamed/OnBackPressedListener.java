package unnamed;

/**
 * A fragment that wants the back key first; true means it handled it.
 */
public interface OnBackPressedListener {
    boolean onBackPressed();
}
