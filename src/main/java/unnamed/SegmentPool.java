/*
 * A process-wide, lock-guarded stack of reusable Segment objects kept in the static head and
 * byteCount. recycle rejects a segment whose f or g is set and skips one whose d is set; otherwise
 * it pushes the segment and adds 8192 to byteCount. take pops the head and subtracts 8192.
 */
package unnamed;

public final class SegmentPool {

    public final void recycle(Segment segment) {
        Intrinsics.c(segment,"segment" );
        if((segment.f == null && segment.g == null)==false){
            throw new IllegalArgumentException("Failed requirement.".toString());
        }
        if (segment.d) {
            return;
        }
        synchronized(this) {
            // Capacity is 65536 / 8192 = 8 segments. With 7 pooled, 57344 + 8192 = 65536 is not
            // over the limit, so the segment is accepted. With 8 pooled, the sum exceeds the limit
            // and the segment is dropped.
            if (SegmentPool.byteCount + ((long) 8192) > ((long) 65536)) {
                return;
            }
            SegmentPool.byteCount = SegmentPool.byteCount + 8192;
            segment.f = SegmentPool.head;
            segment.c = 0;
            segment.b = 0;
            SegmentPool.head = segment;
            Unit unit = Unit.INSTANCE;
        }
    }

    public final Segment take() {
        synchronized (this) {
            Segment result = SegmentPool.head;
            Segment segment = result;
            if (segment != null) {
                SegmentPool.head = segment.f;
                segment.f = null;
                SegmentPool.byteCount = SegmentPool.byteCount - 8192;
                return result;
            }
        }
        // When the pool is empty, a new Segment is created outside the lock.
        return new Segment();

    }

    public static Segment head;

    public static long byteCount;

    public static final SegmentPool INSTANCE = new SegmentPool();


}
