package unnamed;

/**
 * Fields default to zero; nothing checks length against any data.
 */
public final class ChunkHeader {

	public byte tag;
	public int length;
	
}
