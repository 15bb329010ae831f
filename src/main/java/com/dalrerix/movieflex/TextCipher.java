/*
 * Reverses a character-by-character transform of a string using a caller's key and a fixed
 * built-in salt, both cycled over the input.
 */
package com.dalrerix.movieflex;

public class TextCipher {

    // Decodes a string obfuscated with the given key and a fixed salt.
    public String decodeText(final String string, final String key) {

        final char[] stringArray = string.toCharArray();

        final char[] keyArray = key.toCharArray();

        final String salt = "JANE ROE Ltd.";

        final char[] saltArray = salt.toCharArray();

        final char[] decryptedArray = string.toCharArray();

        int ia[] = new int[stringArray.length];

        final int keyi[] = new int[keyArray.length];

        final int salti[] = new int[saltArray.length];

        final int decryptedi[] = new int[decryptedArray.length];

        int sum = 0;

        for(int i=0;i<stringArray.length;i++){

            ia[i] = (int)stringArray[i];

            sum += ia[i];

        }

        int keysum = 0;

        for(int i=0;i<keyArray.length;i++){

            keyi[i] = (int)keyArray[i];

            keysum += keyi[i];

        }

        int saltsum = 0;

        for(int i=0;i<saltArray.length;i++){

            salti[i] = (int)saltArray[i];

            saltsum += salti[i];

        }

        int j = 0;

        int k = 0;

        final StringBuilder builder = new StringBuilder();

        for(int i=0;i<stringArray.length;i++){

            // key must be non-empty, since keyi[0] is read for the first character.
            if ( j >= keyArray.length ) j = 0;

            if ( k >= saltArray.length ) k = 0;

            // Halves the input code with integer division, then subtracts the key and salt
            // characters, which restart after key.length and 13 characters respectively. Example:
            // input 500, key 'a' (97), salt 'J' (74) gives 250−97−74 = 79, 'O'; a negative result
            // wraps when cast to char.
            decryptedi[i] = (int)( (int)ia[i] / 2 ) - keyi[j] - salti[k];

            decryptedArray[i] = (char)decryptedi[i];

            builder.append(decryptedArray[i]);

            j++;

            k++;

        }

        return builder.toString();

    }

}
