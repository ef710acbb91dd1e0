package com.draleria.app2026.Storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyPermanentlyInvalidatedException;
import android.security.keystore.KeyProperties;
import android.util.Base64;

import androidx.biometric.BiometricManager;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

/**
 * Keeps one MPIN for biometric login, encrypted with an AES/GCM key in the AndroidKeyStore. The
 * key needs strong biometric authentication to be used and is invalidated when the enrolled
 * biometrics change. The ciphertext, its IV and the mobile it belongs to are kept in their own
 * SharedPreferences file; saving for another mobile replaces the earlier entry.
 * <p>
 * getDecryptCipher takes no Context, so the store remembers the application context given to
 * any of the other calls (LoginWithMpinActivity always calls canUseBiometric and hasMpinFor
 * first) to read the IV.
 */
public final class BiometricMpinStore {

    private static final String KEYSTORE = "AndroidKeyStore";
    private static final String KEY_ALIAS = "app2026_biometric_mpin_key";
    private static final String TRANSFORMATION = "AES/GCM/NoPadding";
    private static final int GCM_TAG_BITS = 128;

    private static final String PREF_NAME = "app2026_biometric_mpin";
    private static final String KEY_MOBILE = "mobile";
    private static final String KEY_IV = "mpin_iv";
    private static final String KEY_DATA = "mpin_data";

    private static Context appContext;

    private BiometricMpinStore() {
    }

    /**
     * True when the device has strong biometrics enrolled and ready.
     */
    public static boolean canUseBiometric(Context context) {
        remember(context);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return false;
        return BiometricManager.from(context)
                .canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG)
                == BiometricManager.BIOMETRIC_SUCCESS;
    }

    /**
     * True when an encrypted MPIN is stored for exactly this mobile. A null mobile gives false.
     */
    public static boolean hasMpinFor(Context context, String mobile) {
        remember(context);
        if (mobile == null) return false;
        SharedPreferences prefs = prefs(context);
        return mobile.equals(prefs.getString(KEY_MOBILE, null))
                && prefs.getString(KEY_IV, null) != null
                && prefs.getString(KEY_DATA, null) != null;
    }

    /**
     * Encrypts mpin with the biometric key (made on first use, or made anew when the old one was
     * invalidated) and stores it for mobile, replacing any earlier entry.
     */
    public static void save(Context context, String mobile, String mpin)
            throws GeneralSecurityException, IOException {
        remember(context);
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        try {
            cipher.init(Cipher.ENCRYPT_MODE, getOrCreateKey());
        } catch (KeyPermanentlyInvalidatedException e) {
            deleteKey();
            cipher.init(Cipher.ENCRYPT_MODE, getOrCreateKey());
        }
        byte[] data = cipher.doFinal(mpin.getBytes(StandardCharsets.UTF_8));
        prefs(context).edit()
                .putString(KEY_MOBILE, mobile)
                .putString(KEY_IV, Base64.encodeToString(cipher.getIV(), Base64.NO_WRAP))
                .putString(KEY_DATA, Base64.encodeToString(data, Base64.NO_WRAP))
                .commit();
    }

    /**
     * Removes the stored MPIN and the key, so biometric login stays off until the next save.
     */
    public static void clear(Context context) {
        remember(context);
        prefs(context).edit().clear().commit();
        try {
            deleteKey();
        } catch (Exception ignored) {
            // No key store, or no key: nothing left to delete.
        }
    }

    /**
     * A cipher ready to decrypt the stored MPIN, to be bound to a BiometricPrompt as its
     * CryptoObject. Throws KeyPermanentlyInvalidatedException when the enrolled biometrics have
     * changed, and IllegalStateException when no MPIN or key is stored.
     */
    public static Cipher getDecryptCipher() throws GeneralSecurityException, IOException {
        Context context = appContext;
        if (context == null) throw new IllegalStateException("No biometric MPIN stored");
        String iv = prefs(context).getString(KEY_IV, null);
        if (iv == null) throw new IllegalStateException("No biometric MPIN stored");
        SecretKey key = getKey();
        if (key == null) throw new IllegalStateException("No biometric key");
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, key,
                new GCMParameterSpec(GCM_TAG_BITS, Base64.decode(iv, Base64.NO_WRAP)));
        return cipher;
    }

    /**
     * Decrypts the stored MPIN with the cipher from an authenticated BiometricPrompt result.
     */
    public static String decrypt(Context context, Cipher cipher) throws GeneralSecurityException {
        remember(context);
        String data = prefs(context).getString(KEY_DATA, null);
        if (data == null) throw new IllegalStateException("No biometric MPIN stored");
        byte[] plain = cipher.doFinal(Base64.decode(data, Base64.NO_WRAP));
        return new String(plain, StandardCharsets.UTF_8);
    }

    private static void remember(Context context) {
        if (context != null) {
            Context app = context.getApplicationContext();
            appContext = app != null ? app : context;
        }
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    private static SecretKey getKey() throws GeneralSecurityException, IOException {
        KeyStore keyStore = KeyStore.getInstance(KEYSTORE);
        keyStore.load(null);
        return (SecretKey) keyStore.getKey(KEY_ALIAS, null);
    }

    private static SecretKey getOrCreateKey() throws GeneralSecurityException, IOException {
        SecretKey key = getKey();
        if (key != null) return key;

        KeyGenParameterSpec.Builder builder = new KeyGenParameterSpec.Builder(KEY_ALIAS,
                KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                .setKeySize(256)
                .setUserAuthenticationRequired(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            builder.setInvalidatedByBiometricEnrollment(true);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            builder.setUserAuthenticationParameters(0, KeyProperties.AUTH_BIOMETRIC_STRONG);
        }
        KeyGenerator generator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, KEYSTORE);
        generator.init(builder.build());
        return generator.generateKey();
    }

    private static void deleteKey() throws GeneralSecurityException, IOException {
        KeyStore keyStore = KeyStore.getInstance(KEYSTORE);
        keyStore.load(null);
        if (keyStore.containsAlias(KEY_ALIAS)) {
            keyStore.deleteEntry(KEY_ALIAS);
        }
    }
}
