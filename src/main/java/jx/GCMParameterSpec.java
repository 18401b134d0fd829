/*
 * Holds a tag length and an IV; the array reference is stored without copying.
 */
package jx;

public class GCMParameterSpec implements AlgorithmParameterSpec {
  int tagLength;
  byte[] iv;

  public GCMParameterSpec(int tagLen, byte[] iv) {
    this.tagLength = tagLen;
    this.iv = iv;
  }
}
