/*
 * Log entry whose getDuration runs the wrapped Producer once per call and returns -1 instead of a
 * measured time; the title is stored as tag.
 */
package unnamed;

public final class InvokeTask extends LogEntry {

    public final String tag;

    public final Producer body;

    public InvokeTask(Producer body, String title, boolean walltime, String msTimeFormat, boolean adaptiveEnabled) {
        super(msTimeFormat, adaptiveEnabled);
        this.body = body;
        this.tag = title;
    }

    @Override
    public long getDuration() {
        body.invoke();
        return -1L;
    }
}
