/*
 * Encrypts single 16-byte blocks with AES. The static initializer fills the S-box before any
 * instance exists, the constructor expands a key into round-key words, and encryptBlock applies
 * those words. Only the forward direction exists, and that is all the counter mode in Cipher
 * calls.
 */
package jx;

/* Pure-Java AES block cipher - no external dependencies */

final class AES{
    static final int[] SBOX=new int[256];
    int[] roundKeys;int rounds;

    static{
        // p steps through all 255 nonzero field elements by multiplying by 3 while q tracks its
        // inverse, so each pass stores the affine transform of p's inverse; the loop ends when p
        // returns to 1.
        int p=1,q=1;
        do{
            p=(p^(p<<1)^((p&0x80)!=0?0x11B:0))&0xFF;
            q^=q<<1;q^=q<<2;q=(q^(q<<4))&0xFF;
            if((q&0x80)!=0)q^=0x09;
            int xf=q;
            xf=xf^rotateLeft(q,1)^rotateLeft(q,2)^rotateLeft(q,3)^rotateLeft(q,4);
            SBOX[p]=(xf^0x63)&0xFF;
        }while(p!=1);
        // Zero has no inverse and p never reaches it, so its entry is set directly.
        SBOX[0]=0x63;
    }

    static int rotateLeft(int x,int n){return((x<<n)|(x>>(8-n)))&0xFF;}

    AES(byte[] key){
        // The round count follows the key size: 4 words give 10 rounds, 6 give 12, 8 give 14. A
        // 16-byte key therefore yields 44 round-key words.
        int nk=key.length/4;rounds=nk+6;
        roundKeys=new int[4*(rounds+1)];
        int i;
        for(i=0;i<nk;i++)roundKeys[i]=((key[4*i]&0xFF)<<24)|((key[4*i+1]&0xFF)<<16)|((key[4*i+2]&0xFF)<<8)|(key[4*i+3]&0xFF);
        int rcon=1;
        for(i=nk;i<roundKeys.length;i++){
            int t=roundKeys[i-1];
            // rcon doubles in the field on each use: 1, 2, 4 ... 0x80, then 0x1B.
            if(i%nk==0){t=sub((t<<8)|(t>>>24))^(rcon<<24);rcon=((rcon<<1)^((rcon&0x80)!=0?0x11B:0))&0xFF;}
            else if(nk>6&&i%nk==4)t=sub(t);
            roundKeys[i]=roundKeys[i-nk]^t;
        }
    }

    static int sub(int w){
        return(SBOX[(w>>>24)]<<24)|(SBOX[(w>>16)&0xFF]<<16)|(SBOX[(w>>8)&0xFF]<<8)|SBOX[w&0xFF];
    }

    static int xtime(int x){
        int r=x<<1;
        if((r&0x100)!=0)r=(r^0x11B)&0xFF;
        return r;
    }

    void encryptBlock(byte[] input,byte[] output){
        int[] s=new int[16];
        int i;
        /* Build state column-major: s[4*c+r] = state[r][c] */
        for(i=0;i<16;i++){
            // Round key 0 is XORed in while loading. Byte i comes from word i/4, most significant
            // byte first. Input is read only here, so input and output may be the same array.
            s[i]=(input[i]&0xFF)^((roundKeys[i/4]>>>(24-8*(i%4)))&0xFF);
        }
        int[] t=new int[16];
        for(int round=1;round<=rounds;round++){
            /* SubBytes and ShiftRows: row r of state shifts left by r */
            /* new_state[r][c] = old_state[r][(c+r)%4] */
            for(int c=0;c<4;c++){
                for(int r=0;r<4;r++){
                    t[4*c+r] = SBOX[s[4*((c+r)%4)+r]];
                }
            }
            if(round<rounds){
                /* MixColumns on each column of t */
                for(int c=0;c<4;c++){
                    int a0=t[4*c],a1=t[4*c+1],a2=t[4*c+2],a3=t[4*c+3];
                    // xtime(a)^a equals 3·a, so each row applies the coefficients 2, 3, 1, 1,
                    // rotated one place per row.
                    s[4*c]  =xtime(a0)^(xtime(a1)^a1)^a2^a3;
                    s[4*c+1]=a0^xtime(a1)^(xtime(a2)^a2)^a3;
                    s[4*c+2]=a0^a1^xtime(a2)^(xtime(a3)^a3);
                    s[4*c+3]=(xtime(a0)^a0)^a1^a2^xtime(a3);
                }
            } else {
                System.arraycopy(t,0,s,0,16);
            }
            /* AddRoundKey: roundKeys[round*4+c] XOR into column c */
            for(i=0;i<16;i++){s[i]^=(roundKeys[4*round+i/4]>>>(24-8*(i%4)))&0xFF;}
        }
        for(i=0;i<16;i++){output[i]=(byte)s[i];}
    }
}
