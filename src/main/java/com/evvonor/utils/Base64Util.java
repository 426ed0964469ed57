/*
 * Converts between byte arrays and standard Base64 text with '=' padding, using two lookup tables
 * filled once in the static block: encodeTable maps a 6-bit value to its character, and
 * decodeTable maps an ASCII character back to its 6-bit value or -1. encode walks the input three
 * bytes at a time and pads the tail. decode first squeezes out whitespace, then turns each four
 * characters into three bytes, allowing padding only in the last group. Both return null for null
 * input, and decode also returns null for malformed text.
 */
package com.evvonor.utils;

/**
 * decodeTable covers only chars 0..127, and every entry starts at -1, so any character not set
 * below is rejected by isValidChar.
 */
public final class Base64Util{  private static final byte[] decodeTable = new  byte[128]; private static final char[] encodeTable = new  char[64];  static { for( int  i = 0; i < 128; i++) decodeTable[i]= -1;  // A-Z
 for( int  i = (int) 'Z'; i >= (int) 'A'; i--) decodeTable[i]= (byte)(i -  (int) 'A'); // a-z
 for( int  i = (int) 'z'; i >= (int) 'a'; i--) decodeTable[i]= (byte)(i - (int) 'a' +  26); // 0-9
 for( int  i = (int) '9'; i >= (int) '0'; i--) decodeTable[i]= (byte)(i - (int) '0' +  52); // +
 decodeTable['+']= 62; // /
 decodeTable['/']= 63;  // A-Z
 for( int  i = 0; i <= 25; i++) encodeTable[i]= (char)('A'+ i);  // a-z
 for( int  i = 26, j = 0; i <= 51; i++, j++) encodeTable[i]= (char)('a'+ j);  // 0-9
 for( int  i = 52, j = 0; i <= 61; i++, j++) encodeTable[i]= (char)('0'+ j); encodeTable[62]= '+'; encodeTable[63]= '/'; }
 /**
  * isValidChar tests c < 128 before indexing, so a non-ASCII char cannot overrun the 128-entry
  * table; '=' and whitespace map to -1 and count as invalid.
  */
 private static boolean isWhitespace( char  c){ return (c ==  ' '|| c == '\r' || c == '\n' || c == '\t'); }  private static boolean isPadding( char  c){ return (c == '='); }  private static boolean isValidChar( char  c){ return ( c < 128 && decodeTable[c]!= -1); }

 public static  String encode( byte [] sArr){
        if (sArr ==  null)  return  null;  int sLen = sArr.length * 8;
        if (sLen == 0 ) return  "";
        int rest = sLen % 24;
        int groups = sLen / 24;
        // Lengths are counted in bits: each 24 bits become 4 characters, and a leftover of 8 or 16
        // bits still takes a whole padded group. For 5 bytes, sLen is 40, groups is 1 and rest is
        // 16, so eLen is 8 and the output ends in one '='.
        int eLen = (rest != 0 ? groups + 1 : groups) * 4;  char [] eArr =  new  char [eLen];
        int e = 0 ;
        int q = 0 ;
        for (int g = 0; g < groups; g++)
        {
            byte s0 = sArr[q++];
            byte s1 = sArr[q++];
            byte s2 = sArr[q++];
            byte low1 = (byte) (s1 & 0x0f);
            byte low0 = (byte) (s0 & 0x03);
            // Bytes are signed, so >> copies the sign bit, and the XOR clears those copied ones
            // for negative bytes. For s0 = 0xFF, s0 >> 2 is -1, and (-1 ^ 0xc0) cast to byte is
            // 0x3F, i.e. 63, the top six bits; e1 and e2 use the matching masks for shifts of 4
            // and 6.
            byte e0 = ((s0 & 0x80) == 0x00) ? (byte) (s0 >> 2) : (byte)((s0 >> 2) ^ 0xc0);
            byte e1 = ((s1 & 0x80) == 0x00) ? (byte) (s1 >> 4) : (byte)((s1 >> 4) ^ 0xf0);
            byte e2 = ((s2 & 0x80) == 0x00) ? (byte) (s2 >> 6) : (byte)((s2 >> 6) ^ 0xfc);
            eArr[e++] = encodeTable[e0];
            // The second char joins the two low bits of s0 with the high nibble of s1; the third
            // joins the low nibble of s1 with the top two bits of s2.
            eArr[e++] = encodeTable[e1 | (low0 << 4)];
            eArr[e++] = encodeTable[(low1 << 2) | e2];
            eArr[e++] = encodeTable[s2 & 0x3f];
        }
        // one byte left
        if (rest == 8 )
        {
           byte s0 = sArr[q];
           byte low0 = (byte) (s0 & 0x03);
           byte e0 = ((s0 & 0x80) == 0x00) ? (byte) (s0 >> 2) : (byte)((s0 >> 2) ^ 0xc0);
           eArr[e++] = encodeTable[e0];
           // With one byte left, its low two bits become the top of the second 6-bit value, the
           // rest is zero, and two '=' follow.
           eArr[e++] = encodeTable[low0 << 4];
           eArr[e++] = '=';
           eArr[e++] = '=';
        }
        // two bytes left
        else if (rest == 16 )
        {
           byte s0 = sArr[q];
           byte s1 = sArr[q + 1];
           byte low1 = (byte) (s1 & 0x0f);
           byte low0 = (byte) (s0 & 0x03);
           byte e0 = ((s0 & 0x80) == 0x00) ? (byte) (s0 >> 2) : (byte)((s0 >> 2) ^ 0xc0);
           byte e1 = ((s1 & 0x80) == 0x00) ? (byte) (s1 >> 4) : (byte)((s1 >> 4) ^ 0xf0);
           eArr[e++] = encodeTable[e0];
           eArr[e++] = encodeTable[e1 | (low0 << 4)];
           // With two bytes left, only 16 of 18 bits carry data, so the low nibble of s1 is
           // shifted up over zeros and one '=' closes the group.
           eArr[e++] = encodeTable[low1 << 2];
           eArr[e++] = '=';
        }
        return  new  String(eArr);
}

public static byte [] decode( String encodedStr)
{
        // toCharArray gives a separate array, so stripWhitespace can compact it in place without
        // touching the caller's string.
        if (encodedStr ==  null)  return  null;  char [] e = encodedStr.toCharArray();
        // len counts only the non-whitespace chars kept at the front; entries past len are stale
        // and never read.
        int len = stripWhitespace(e);  int s = 0;
        if (len % 4 != 0 )
            return  null;
        int groups = len / 4;
        // sLen assumes three bytes for every group; when the last group is padded, a shorter copy
        // is returned instead.
        if (groups == 0 ) return  new  byte [0];  int sLen = groups * 3;
        byte[] sArr =  new  byte[sLen];
        char e0 = 0 ;
        char e1 = 0 ;
        char e2 = 0 ;
        char e3 = 0 ;
        byte s0 = 0 ;
        byte s1 = 0 ;
        byte s2 = 0 ;
        byte s3 = 0 ;

        int p = 0;
        // Every group but the last must be four table characters; '=' in an earlier group fails
        // isValidChar and returns null.
        for (int g = 0; g < groups - 1; g++)
        {
           e0 = e[p++];
           e1 = e[p++];
           e2 = e[p++];
           e3 = e[p++];  if (!isValidChar(e0) || !isValidChar(e1) || !isValidChar(e2) || !isValidChar(e3))  return  null;  // Decode 4 chars = 3 bytes
           s0 = decodeTable[e0];
           s1 = decodeTable[e1];
           s2 = decodeTable[e2];
           s3 = decodeTable[e3];
           // Four 6-bit values give 24 bits: the first byte is s0 plus the top two bits of s1, the
           // second is the low nibble of s1 plus the top four bits of s2, and the third is the low
           // two bits of s2 plus s3.
           sArr[s++] = (byte)((s0 << 2) | (s1 >> 4));
           sArr[s++] = (byte)(((s1 & 0x0f) << 4)|((s2 >> 2) & 0x0f));
           sArr[s++] = (byte)((s2 << 6) | s3);
        }  // last 4 chars, may contain padding
        e0 = e[p++];
        e1 = e[p++];  if (!isValidChar(e0) || !isValidChar(e1)) return  null;
        s0 = decodeTable[e0];
        s1 = decodeTable[e1];
        e2 = e[p++];
        e3 = e[p++];
        if (isValidChar(e2) && isValidChar(e3)) {
            s2 = decodeTable[e2];
            s3 = decodeTable[e3];
            sArr[s++] = (byte) ((s0 << 2) | (s1 >> 4));
               sArr[s++] = (byte) (((s1 & 0x0f) << 4) | ((s2 >> 2) & 0x0f));
               // In the last group, "==" means one byte, which needs only the top two bits of s1,
               // so nonzero low-nibble bits are rejected. A single trailing '=' means two bytes
               // and requires the low two bits of s2 to be zero. Any other mix of padding and
               // characters returns null.
               sArr[s++] = (byte) ((s2 << 6) | s3);  return  sArr; } else if (isPadding(e2) && isPadding(e3)) {  if ((s1 & 0x0f) != 0 )  return  null;  byte[] tmp =  new  byte[s + 1 ];
                    System.arraycopy(sArr, 0 , tmp, 0 , s);
                    tmp[s] = (byte)((s0 << 2) | (s1 >> 4));  return  tmp; } else if (!isPadding(e2) && isPadding(e3)) {  s2 = decodeTable[e2];  if ((s2 & 0x03) != 0 )  return  null;  byte[] tmp =  new  byte[s + 2 ];  System.arraycopy(sArr, 0 , tmp, 0 , s);
                    tmp[s++] = (byte)((s0 << 2) | (s1 >> 4));
                    tmp[s] = (byte)(((s1 & 0x0f) << 4) | ((s2 >> 2) & 0x0f));  return  tmp; } else {  // the padding mixed with valid bytes is not
                    // allowed
                    return  null;
                }
   }

 /**
  * Moves each non-whitespace char toward the front of the same array and returns how many were
  * kept; null gives 0.
  */
 private static  int stripWhitespace( char [] data) { if (data ==  null)  return  0 ;  int newSize = 0;
        int len = data.length;  for ( int  i = 0; i < len; i++) { if (!isWhitespace(data[i])) { data[newSize++] = data[i]; } }  return  newSize; }
}
