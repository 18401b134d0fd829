package unnamed;

/**
 * A class for storing Options.
 * 
 */
public final class Options {
	public int firstValue;
	public int secondValue;
	public int thirdValue;
	public int fourthValue;
	public int fifthValue;
	public int sixthValue;
	public int seventhValue;
	/**
	 * This stays false until update is first called, and the int values start at 0.
	 */
	public boolean enabled = false;

	/**
	 * Responsible for updating the object.
	 * 
	 * @param firstValue
	 *            - The options first value.
	 * @param secondValue
	 *            - The options second value.
	 * @param thirdValue
	 *            - The options third value.
	 * @param fourthValue
	 *            - The options fourth value.
	 * @param fifthValue
	 *            - The options fifth value.
	 * @param sixthValue
	 *            - The options sixth value.
	 * @param enabled
	 *            - The options enabled test result.
	 */
	public final void update(final int firstValue, final int secondValue,
			final int thirdValue, final int fourthValue, final int fifthValue,
			final int sixthValue, final boolean enabled) {
		// Each call overwrites all six values and the flag at once, so callers must pass the
		// current value of any field they mean to keep.
		this.firstValue = firstValue;
		this.secondValue = secondValue;
		this.thirdValue = thirdValue;
		this.fourthValue = fourthValue;
		this.fifthValue = fifthValue;
		this.sixthValue = sixthValue;
		this.enabled = enabled;
	}
}
