/*
 * Encodes bytes to standard Base64 text with a newline after every 76 output characters, and
 * decodes Base64 bytes back while tolerating whitespace and trailing '=' padding. Both directions
 * work in 6-bit values: encoding indexes the shared alphabet array, and decoding maps letters,
 * digits, '+' and '/' by ASCII range, returning null on any other character. decode is the
 * full-length entry point into decodeBytes.
 */
package com.selsavex.zixun;

import java.io.UnsupportedEncodingException;

public final class Base64Codec {

    /**
     * Position in the array is the 6-bit value it stands for: 0-25 upper case, 26-51 lower case,
     * 52-61 digits, 62 '+', 63 '/'.
     */
    public static final byte[] ENCODE_ALPHABET;

    static {
        ENCODE_ALPHABET = new byte[] {'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M',
                'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X',
                'Y', 'Z', 'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'i',
                'j', 'k', 'l', 'm', 'n', 'o', 'p', 'q', 'r', 's', 't',
                'u', 'v', 'w', 'x', 'y', 'z', '0', '1', '2', '3', '4',
                '5', '6', '7', '8', '9', '+', '/' };
    }

    public static String encodeToString(byte[] source, String charsetName) throws UnsupportedEncodingException{
        // Sized for four characters per three bytes, plus one newline per 76 characters and three
        // spare slots for the padded tail; only the first index bytes become the string.
        byte[] result= new byte[(source.length * 4 / 3) + (((source.length * 4 / 3) / 76) + 3) ];
        int index = 0;
        int wrap = 0;
        // n is the length rounded down to whole 3-byte groups; the one or two leftover bytes are
        // handled by the switch below.
        int n = source.length - source.length%3;
        for(int i= 0; i < n; i+=3) {
            result[index++] = ENCODE_ALPHABET[(source[i] & 255) >> 2];
            result[index++] = ENCODE_ALPHABET[(source[i] & 3) << 4 | (source[i + 1] & 255) >> 4];
            result[index++] = ENCODE_ALPHABET[(source[i + 1] & 15) << 2 | (source[i + 2] & 255) >> 6];
            result[index++] = ENCODE_ALPHABET[source[i + 2] & 63];
            // break the output into lines of 76 characters
            if (((index - wrap) % 76 == 0) && index != 0) {
                result[index++] = '\n';
                wrap++;
            }
        }
        // Example with one leftover byte 0x41: its top six bits give 16 ('Q'), its low two bits
        // shifted left by four give 16 ('Q'), then two '=' (61) follow, giving "QQ==".
        switch(source.length % 3) {
            case 1:
                result[index++] = ENCODE_ALPHABET[(source[n] & 255) >> 2];
                result[index++] = ENCODE_ALPHABET[(source[n] & 3) << 4];
                result[index++] = 61;
                result[index++] = 61;
                break;
            case 2:
                result[index++] = ENCODE_ALPHABET[(source[n] & 255) >> 2];
                result[index++] = ENCODE_ALPHABET[(source[n] & 3) << 4 | (source[n+1] & 255) >> 4];
                result[index++] = ENCODE_ALPHABET[(source[n+1] & 15) << 2];
                result[index++] = 61;
                break;
        }
        return new String(result,0,index,charsetName);
    }


    public static byte[] decodeBytes(byte[] source,int len){
        // Sized from the raw length, whitespace and padding included, so it is never smaller than
        // the decoded data; inputs shorter than four bytes return an empty array before any byte
        // is read.
        byte[] result= new byte[(len/4)*3];
        if (result.length==0){
            return new byte[0];
        }
        // skip trailing whitespace and count the '=' padding characters
        int padding=0;
        byte b= source[len-1];
        // The values are LF, CR, space, tab and '='; len shrinks past them so the main loop never
        // sees the padding.
        while (b==10||b==13||b==32||b==9||b==61){
            if(b=='='){
                padding++;
            }
            len--;
            b=source[len-1];
        }
        int dd=0;
        int d=0;
        byte sbiDecode=0;
        int i=0;
        for (int index=0;index<len;index++){
            b=source[index];
            if (b ==10||b==13||b==32||b==9)continue;
            if (b >= 65 && b <= 90) {
                sbiDecode=(byte) (b - 65);
            } else if (b >= 97 && b <= 122) {
                sbiDecode=(byte) (b - 97 + 26);
            } else if (b >= 48 && b <= 57) {
                sbiDecode=(byte) (b - 48 + 26 + 26);
            } else if (b == 43) {
                sbiDecode= 62;
            } else if (b == 47) {
                sbiDecode= 63;
            } else {
                return null;
            }
            // Each character shifts six new bits into dd; after every fourth counted character its
            // low 24 bits hold one group, written as three bytes, and the masks ignore the older
            // high bits.
            dd=dd<<6|sbiDecode;
            if (i%4==3){
                result[d++]=(byte)((dd&0xFF0000)>>16);
                result[d++]=(byte)((dd&0xFF00)>>8);
                result[d++]=(byte)((dd&0xFF)>>0);
            }
            i++;
        }
        // Leftover characters are shifted as if the padding were zero-valued characters. Example
        // "QQ==": dd is 16<<6|16 = 0x410, shifting by 12 gives 0x410000, so one byte 0x41 is
        // written; a single '=' would yield two bytes.
        if (padding>0){
            int ii=dd<<(6*padding);
            result[d++]=(byte)((ii&0xFF0000)>>16);
            if (padding==1){
                result[d++]=(byte)((ii&0xFF00)>>8);
            }
        }
        // Trims the buffer to the d bytes actually decoded.
        byte[] bt=new byte[d];
        System.arraycopy(result,0,bt,0,bt.length);
        return bt;
    }

    public static byte[] decode(byte[] source){
        int len= source.length;
        return decodeBytes(source,len);
    }
}
