/*
 * Performs AES-GCM without additional authenticated data. init stores the key, IV and tag length.
 * doFinal then derives the hash key, builds the initial counter block, runs counter-mode
 * encryption, hashes the ciphertext and masks that hash into a tag. init must come before doFinal,
 * and each doFinal repeats the whole computation from the stored fields.
 */
package jx;

public class Cipher{
    public static final int ENCRYPT_MODE=1,DECRYPT_MODE=2;
    int mode;byte[] key,iv;int tagLen=16;

    Cipher(){}

    public static Cipher getInstance(String transformation){
        if(!transformation.toUpperCase().equals("AES/GCM/NOPADDING")){
            throw new RuntimeException("Unsupported transformation: "+transformation);
        }
        return new Cipher();
    }

    public void init(int mode,Key key,AlgorithmParameterSpec spec){
        this.mode=mode;
        this.key=((SecretKeySpec)key).k;
        GCMParameterSpec gcm=(GCMParameterSpec)spec;
        this.iv=gcm.iv;
        // The spec length is in bits, so 128 becomes 16 bytes.
        this.tagLen=gcm.tagLength/8;
        int kl=this.key.length;
        if(kl!=16&&kl!=24&&kl!=32)throw new RuntimeException("Invalid AES key length");
    }

    public byte[] doFinal(byte[] input){
        AES aes=new AES(key);
        // The hash key is the encryption of a block of zeros. encryptBlock reads its input before
        // writing, so h can serve as both input and output.
        byte[] h=new byte[16];aes.encryptBlock(h,h);
        byte[] j0=new byte[16];

        // A 12-byte IV becomes the counter block directly, with counter 1. Any other length is
        // hashed together with its bit length.
        if(iv.length==12){
            System.arraycopy(iv,0,j0,0,12);
            j0[15]=1;
        }else{
            byte[] ghState=new byte[16];
            ghash(h,ghState,iv,0,iv.length);
            byte[] lenBlock=new byte[16];
            long lenA=(long)iv.length*8;
            for(int i=0;i<8;i++)lenBlock[15-i]=(byte)(lenA>>>(8*i));
            ghashBlock(h,ghState,lenBlock,0);
            j0=ghState;
        }

        byte[] y0=new byte[16];
        System.arraycopy(j0,0,y0,0,16);

        int ptLen;
        if(mode==DECRYPT_MODE){
            // When decrypting, the last tagLen bytes are the tag; for example, 36 bytes with a
            // 16-byte tag leave 20 bytes of text.
            ptLen=input.length-tagLen;
            if(ptLen<0)throw new RuntimeException("Input too short");
        }else{
            ptLen=input.length;
        }

        byte[] result=new byte[ptLen];
        byte[] ks=new byte[16];
        for(int off=0;off<ptLen;off+=16){
            // Incrementing before use starts the keystream one past j0, which keeps j0 reserved
            // for the tag mask.
            inc32(y0);
            aes.encryptBlock(y0,ks);
            int bl=Math.min(16,ptLen-off);
            for(int i=0;i<bl;i++)result[off+i]=(byte)(input[off+i]^ks[i]);
        }

        // The hash always covers ciphertext: the input when decrypting, and the freshly produced
        // result when encrypting.
        byte[] gdata=(mode==DECRYPT_MODE)?input:result;
        byte[] g=new byte[16];
        ghash(h,g,gdata,0,ptLen);
        byte[] lens=new byte[16];
        long lenC=(long)ptLen*8;
        // Only the low 8 bytes are set, so the additional-data length reads as zero; 20 bytes give
        // 160 bits in the last byte.
        for(int i=0;i<8;i++)lens[15-i]=(byte)(lenC>>>(8*i));
        ghashBlock(h,g,lens,0);

        byte[] e=new byte[16];aes.encryptBlock(j0,e);
        byte[] tag=new byte[16];
        for(int i=0;i<16;i++)tag[i]=(byte)(g[i]^e[i]);

        if(mode==DECRYPT_MODE){
            int diff=0;
            // All tagLen bytes are compared before deciding, and no plaintext is returned if any
            // differ.
            for(int i=0;i<tagLen;i++)diff|=tag[i]^input[ptLen+i];
            if(diff!=0)throw new RuntimeException("Tag mismatch");

            return result;
        }else{
            byte[] out=new byte[ptLen+tagLen];
            System.arraycopy(result,0,out,0,ptLen);
            System.arraycopy(tag,0,out,ptLen,tagLen);
            return out;
        }
    }

    static void inc32(byte[] b){
        // Increments the last four bytes as a big-endian counter, wrapping to zero without
        // touching the first twelve.
        for(int i=15;i>=12;i--){if(++b[i]!=0)break;}
    }

    static void ghash(byte[] h,byte[] y,byte[] data,int pos,int len){
        for(int off=0;off<len;off+=16){
            byte[] block=new byte[16];
            // A final partial block is zero-padded because block is freshly allocated.
            System.arraycopy(data,pos+off,block,0,Math.min(16,len-off));
            ghashBlock(h,y,block,0);
        }
    }

    static void ghashBlock(byte[] h,byte[] y,byte[] b,int p){
        for(int i=0;i<16;i++)y[i]^=b[p+i];
        long z0=0,z1=0;
        long yh=readLong(y,0),yl=readLong(y,8);
        long hh=readLong(h,0),hl=readLong(h,8);
        // Multiplies by h bit by bit in GCM's bit order. For each bit of y, starting from the most
        // significant, it adds the current h, then shifts h right and reduces it with the GCM
        // constant when a bit falls off.
        for(int i=0;i<128;i++){
            long bi=(i<64)?(yh>>>(63-i))&1:(yl>>>(127-i))&1;
            if(bi!=0){z0^=hh;z1^=hl;}
            int carry=(int)(hl&1);
            hl=(hl>>>1)|(hh<<63);hh>>>=1;
            if(carry!=0)hh^=0xe100000000000000L;
        }
        writeLong(y,0,z0);writeLong(y,8,z1);
    }

    static long readLong(byte[] b,int p){
        long v=0;
        for(int i=0;i<8;i++)v=(v<<8)|(b[p+i]&0xFFL);
        return v;
    }

    static void writeLong(byte[] b,int p,long v){
        for(int i=7;i>=0;i--){b[p+i]=(byte)v;v>>>=8;}
    }
}
