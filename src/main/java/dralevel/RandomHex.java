/*
 * Builds a lowercase string of random hexadecimal digits, one digit per requested position.
 */
package dralevel;

import androidx.annotation.NonNull;

import java.util.Random;

/**
 * 产生十六进制的随机字符串
 *
 */

public class RandomHex {

    /**
     * 产生随机16进制字符串
     *
     * @param length 产生的长度
     * @return 小写字符串
     */
    @NonNull
    public static String randomHex(int length) {
        // Lengths below 1 are raised to 1, so randomHex(0) still returns one digit.
        if( length < 1 ) {
            length = 1;
        }
        StringBuffer buffer = new StringBuffer();
        for( int i = 0; i < length; i++ ) {
            // nextInt(16) yields 0 to 15, one character each; 11 becomes "b".
            buffer.append( Integer.toHexString( new Random().nextInt( 16 ) ) );
        }
        return buffer.toString().toLowerCase();
    }

}
