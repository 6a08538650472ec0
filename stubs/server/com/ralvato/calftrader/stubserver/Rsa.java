/*
 * Stand-in backend (written for this build, test code only): the private half of the RSA key pair
 * whose public half the app holds as AppConfig.rsaPublicKey. It stands in for the backend's
 * decryption of the request params that the app's AndroidUtil.RsaEncrypt encrypts: each value is
 * Base64 (NO_WRAP) of RSA/ECB/PKCS1Padding ciphertext, 128-byte blocks (1024-bit key) over 117-byte
 * plaintext blocks of the value's UTF-8 bytes, concatenated.
 */
package com.ralvato.calftrader.stubserver;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;

import javax.crypto.Cipher;

public final class Rsa {

    /** PKCS#8, Base64: the private key of the pair (generated for this build). */
    static final String PRIVATE_KEY = "MIICdwIBADANBgkqhkiG9w0BAQEFAASCAmEwggJdAgEAAoGBAMA2SARcNfbjdp/P5mDOIw1p3NIHFM+By8TJUE16fnKh2Icn9AFGTOmUGKa9+E1kUQb1FMdB2WCxQ93ipJk7fbGx981eER7F38b0f2/2JSBRq+tEJTx0knpqfsPP2ZSVXiQ/GbGpepn8pGVOEd5p5n7QXXSBpZcsbhFWeqYeTfYhAgMBAAECgYAzU0tPvr+6OWsHqaA+4UyC3G3Wt4VbE7Gxzn/e8IKrYYRMMuL5JCiNhro+bCPNpqfsT61It9Cv/SW+LjL9p+EcBw3OD00tmz58u4YWLkTjR+FuVNGf1JNeN8zqtipD8ncjbHP/BccVUPFhubYGG2ryaNudAkAgfTjbfzJeLUNjcQJBAMpV76LLTHQ/GF9RE5G5OxmAKShUgjxPiiD1ok6oOBbONXkPBC70fxDorBndwrH9qtpkGRHQRkj3jn80BEW11RcCQQDzMPnNXWO4fpGHvXZAGQQ4gvh+eJhswrFlhKWkslq6b4vy7j9UKosmniJ8ARYjcX2YuzAM7XE6KVH7DzL3hoGHAkEAjqRKzl+4RHN+wSOtQhxtt6qMWWxKbC4+2MGSbRVWhW1WcUPO1TN0qPz+5zVZXpXQbyoGKnLEOgicIr0PDf4EfQJBAK51Bd7DDhR+B5xe2AOnbpWzrtvbW006ZdQz0jhSEjAIcVb2fsu8MVKkwow+o0kN01HLhu7fLwjQN5VpE+DpxuUCQGfCg4GkW/zP272oLj34WQrsc/N7Mog8i+/pI7BpewzlCHHaM7PVIy8rbEa19oHnzjztJOBF8i7PEvTREImANlM=";

    private static final int BLOCK = 128;

    private static volatile PrivateKey privateKey;

    private Rsa() {
    }

    /** The decrypted value, or the value itself where it is not such a ciphertext. */
    public static String decryptOrRaw(String value) {
        if (value == null || value.isEmpty()) {
            return value;
        }
        String plain = decrypt(value);
        if (plain == null && value.indexOf(' ') >= 0) {
            // a '+' of the Base64 text that reached us as a space
            plain = decrypt(value.replace(' ', '+'));
        }
        return plain == null ? value : plain;
    }

    /** The decrypted value, or null when it is not a ciphertext made with the app's public key. */
    public static String decrypt(String base64) {
        try {
            byte[] data = Base64.getDecoder().decode(base64);
            if (data.length == 0 || data.length % BLOCK != 0) {
                return null;
            }
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, key());
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (int offset = 0; offset < data.length; offset += BLOCK) {
                out.write(cipher.doFinal(data, offset, BLOCK));
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    private static PrivateKey key() throws Exception {
        if (privateKey == null) {
            byte[] der = Base64.getDecoder().decode(PRIVATE_KEY);
            privateKey = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(der));
        }
        return privateKey;
    }
}
