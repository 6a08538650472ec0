/*
 * Holds app-wide connection settings and the server's RSA public key. All are public and
 * non-final, so any code may reassign them at runtime.
 */
package com.ralvato.calftrader;

public class AppConfig {
    public static String serverUrl = "http://server.example";      //服务器地址
    public static String socketUrl = "tcp://203.0.113.10:1883";   //MQTT地址
    /**
     * 服务器的RSA公钥（Base64 X.509），AndroidUtil.RsaEncrypt 用它加密请求参数。
     */
    public static String rsaPublicKey = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDANkgEXDX243afz+ZgziMNadzSBxTPgcvEyVBNen5yodiHJ/QBRkzplBimvfhNZFEG9RTHQdlgsUPd4qSZO32xsffNXhEexd/G9H9v9iUgUavrRCU8dJJ6an7Dz9mUlV4kPxmxqXqZ/KRlThHeaeZ+0F10gaWXLG4RVnqmHk32IQIDAQAB";
}
