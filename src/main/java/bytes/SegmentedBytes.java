package bytes;

/**
 * Bytes held in segments. segmentOffsets holds, for each segment, the running byte count up to
 * the end of that segment.
 */
public final class SegmentedBytes {
	public final byte[][] segments;
	/**
	 * Segments of 3 and 5 bytes give {3, 8}; the last entry is the total size.
	 */
	public final int[] segmentOffsets;

	public SegmentedBytes(byte[][] segments, int[] segmentOffsets) {
		this.segments = segments;
		this.segmentOffsets = segmentOffsets;
	}
}
