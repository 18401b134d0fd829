/*
 * Encrypts a string with a key derived on each call: the UTF-8 bytes of a decoded text are
 * digested, and the first 16 digest bytes become the key. A fresh IV on each call means equal
 * inputs give different outputs. The class initializer decodes the first 45 table entries and
 * discards the result.
 */
package app.ui;

import jx.Cipher;
import jx.GCMParameterSpec;
import jx.SecretKeySpec;
import jx.SecureRandom;

import app.guard.FieldGuard;
import app.auto.GatedCalls;
import app.proxy.QueryHelper;
import app.accessors.Accessors;
import app.accessors.ScreenUtil;
import app.guard2.GuardedAccess;
import app.access.guard.GuardedAccess2;
import app.util.FieldAccessors;
import app.util.GuardedAccessors;

public final class Encryptor {
      /**
       * Entries 45 to 61 name the cipher, 62 to 106 hold the key text, 107 to 113 name the digest
       * and 114 to 116 name the key algorithm.
       */
      private static final short[] encoded = {808, 887, 885, 877, 874, 874, 874, 781, 891, 781, 813, 776, 870, 777, 870, 776, 811, 779, 891, 
         779, 872, 872, 872, 774, 785, 777, 786, 774, 777, 797, 793, 770, 879, 867, 865, 877, 826, 825, 819, 831, 824, 868, 871, 818, 
         818, 1455, 1451, 1469, 1473, 1449, 1453, 1443, 1473, 1440, 1409, 1470, 1423, 1418, 1418, 1415, 1408, 1417, 453, 410, 408, 384, 
         391, 391, 391, 480, 406, 480, 448, 485, 395, 484, 395, 485, 454, 486, 406, 486, 389, 389, 389, 491, 508, 484, 511, 491, 484, 
         496, 500, 495, 386, 398, 396, 384, 471, 468, 478, 466, 469, 393, 394, 479, 479, 1580, 1591, 1598, 1618, 1613, 1610, 1609, 3115, 
         3119, 3129};

      static {
            QueryHelper.xorToString(getKey(), 0, 45, 854);
      }

      // Returns Base64(iv || ciphertext) with a random 12-byte IV.
      public static String encrypt(String text) {
            // spec stays null when GatedCalls.hashKey() is non-negative. iv stays null when
            // GuardedAccess.hashKey() is positive.
            SecretKeySpec spec = null;
            byte[] iv;
            if (GuardedAccess.hashKey() <= 0) {
                  iv = new byte[12];
                  GatedCalls.fillRandomBytes(new SecureRandom(), iv);
            } else {
                  iv = null;
            }

            if (GatedCalls.hashKey() < 0) {
                  byte[] secret = GuardedAccess.getBytes(FieldAccessors.xorToString(getKey(), 62, 45, 443), GuardedAccess2.getUtf8Charset());
                  byte[] digest = FieldGuard.digestBytes(GuardedAccessors.getDigest(QueryHelper.xorToString(getKey(), 107, 7, 1663)), secret);
                  // Accessors.copyFirst16 keeps the first 16 digest bytes as the key material.
                  spec = new SecretKeySpec(Accessors.copyFirst16(digest, 16), GuardedAccess.xorToString(getKey(), 114, 3, 3178));
            }

            Cipher cipher = Game.getCipher(Accessors.xorToString(getKey(), 45, 17, 1518));
            // Initializes the cipher in mode 1 with a 128-bit tag length and the IV created above.
            Game.initCipher(cipher, 1, spec, new GCMParameterSpec(128, iv));
            byte[] encrypted = FieldGuard.cipherFinal(cipher, GuardedAccess.getBytes(text, GuardedAccess2.getUtf8Charset()));
            // The result holds 12 IV bytes followed by the cipher output.
            byte[] result = new byte[iv.length + encrypted.length];
            ScreenUtil.copyArray(iv, 0, result, 0, iv.length);
            ScreenUtil.copyArray(encrypted, 0, result, iv.length, encrypted.length);
            return ScreenUtil.encodeBase64(QueryHelper.getEncoder(), result);
      }

      /**
       * Returns the table while QueryHelper.keyHash() is negative, and null otherwise.
       */
      private static short[] getKey() {
            short[] result;
            if (QueryHelper.keyHash() < 0) {
                  result = encoded;
            } else {
                  result = null;
            }

            return result;
      }
}
