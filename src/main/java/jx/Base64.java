/*
 * Encodes bytes as standard padded Base64, turning every three input bytes into four output
 * characters.
 */
package jx;

public class Base64{
    public static Encoder getEncoder(){return new Encoder();}

    public static class Encoder{
        static final String ALPHA="ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";
        public String encodeToString(byte[] src){
            StringBuffer sb=new StringBuffer();
            int i;
            for(i=0;i+2<src.length;i+=3){
                // Each full group packs three bytes into 24 bits and emits four 6-bit alphabet
                // indices.
                int v=((src[i]&0xFF)<<16)|((src[i+1]&0xFF)<<8)|(src[i+2]&0xFF);
                sb.append(ALPHA.charAt(v>>18));
                sb.append(ALPHA.charAt((v>>12)&0x3F));
                sb.append(ALPHA.charAt((v>>6)&0x3F));
                sb.append(ALPHA.charAt(v&0x3F));
            }
            // One leftover byte gives two characters plus "==", and two leftover bytes give three
            // plus "=". For example, 4 bytes encode to 8 characters, and empty input gives an
            // empty string.
            int rem=src.length-i;
            if(rem==1){
                int v=((src[i]&0xFF)<<16);
                sb.append(ALPHA.charAt(v>>18));
                sb.append(ALPHA.charAt((v>>12)&0x3F));
                sb.append("==");
            }else if(rem==2){
                int v=((src[i]&0xFF)<<16)|((src[i+1]&0xFF)<<8);
                sb.append(ALPHA.charAt(v>>18));
                sb.append(ALPHA.charAt((v>>12)&0x3F));
                sb.append(ALPHA.charAt((v>>6)&0x3F));
                sb.append('=');
            }
            return sb.toString();
        }
    }
}
