package app.ui;

import java.util.Random;

/* Random tokens of base-36 digits. */
public class TokenGenerator {
    private static final Random random = new Random();

    public static String randomToken(int length) {
        StringBuffer token = new StringBuffer();
        for (int i = 0; i < length; i++) token.append(Character.forDigit((random.nextInt() >>> 1) % 36, 36));
        return token.toString();
    }
}
