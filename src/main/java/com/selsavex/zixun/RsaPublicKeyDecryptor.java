/*
 * Decrypts Base64 ciphertext with an RSA public key supplied as Base64-encoded X.509 key bytes,
 * through the Bouncy Castle provider. A static initializer registers that provider once if no
 * provider named BC is present. The ciphertext is split into 128-byte blocks, each block goes to
 * its own doFinal call, and the plaintext pieces are joined in order.
 */
package com.selsavex.zixun;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Security;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

/**
 * RSA utility to decrypt data
 */
public class RsaPublicKeyDecryptor
{
    static
    {
        // Checking first avoids adding a second provider instance when one named BC is already
        // registered.
        if ( Security.getProvider( "BC" ) == null )
        {
            Security.addProvider( new BouncyCastleProvider() );
        }
    }

    public static byte[] decryptWithPublicKey( String data, String pubKey ) throws GeneralSecurityException
    {
    	ByteArrayOutputStream bos = null;
        try
        {
            byte[] decodedData = Base64.decode( data, Base64.DEFAULT );
            byte[] encodedPublicKey = Base64.decode( pubKey, Base64.DEFAULT );
            X509EncodedKeySpec x509KeySpec = new X509EncodedKeySpec( encodedPublicKey );
            KeyFactory keyFactory = KeyFactory.getInstance( "RSA" );
            PublicKey publicKey = keyFactory.generatePublic( x509KeySpec );

            Cipher cipher = Cipher.getInstance( "RSA", "BC" );
            cipher.init( Cipher.DECRYPT_MODE, publicKey );

            int inputLen = decodedData.length;
            bos = new ByteArrayOutputStream();
            int offSet = 0;
            byte[] cache;
            int i = 0;

            // 对数据分段解密
            while ( inputLen - offSet > 0 )
            {
                // Example: 300 ciphertext bytes give blocks at offsets 0, 128 and 256, of sizes
                // 128, 128 and 44; the result is their three outputs joined. Empty input skips the
                // loop and returns an empty array.
                if ( inputLen - offSet > INPUTLEN )
                {
                    cache = cipher.doFinal( decodedData, offSet, INPUTLEN );
                }
                else
                {
                    cache = cipher.doFinal( decodedData, offSet, inputLen - offSet );
                }
                bos.write( cache, 0, cache.length );
                i++;
                // The offset is recomputed from the block count, so it always lands on a multiple
                // of INPUTLEN.
                offSet = i * INPUTLEN;
            }

            return bos.toByteArray();
        }
        finally
        {
        	// Runs on success and failure alike; any GeneralSecurityException still reaches the
        	// caller.
        	IoUtil.close(bos);
        }
    }

    // 最大解密字节数
    private static final int MAX_ENCRYPT_BLOCK = 128;
    // 分段解密的字节数
    private static final int INPUTLEN = MAX_ENCRYPT_BLOCK;
}
