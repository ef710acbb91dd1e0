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
import java.security.KeyFactory;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.cert.Certificate;
import java.security.spec.MGF1ParameterSpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;
import javax.crypto.spec.OAEPParameterSpec;
import javax.crypto.spec.PSource;

/**
 * Keeps one MPIN for biometric login, encrypted with an RSA key pair in the AndroidKeyStore. The
 * public key encrypts without any authentication, so save() works right after an MPIN login; the
 * private key can only be used after strong biometric authentication (BiometricPrompt with the
 * cipher from getDecryptCipher as its CryptoObject) and is invalidated when the enrolled
 * biometrics change. The ciphertext and the mobile it belongs to are kept in their own
 * SharedPreferences file; saving for another mobile replaces the earlier entry.
 */
public final class BiometricMpinStore {

    private static final String KEYSTORE = "AndroidKeyStore";
    private static final String KEY_ALIAS = "app2026_biometric_mpin_rsa";
    private static final String TRANSFORMATION = "RSA/ECB/OAEPWithSHA-256AndMGF1Padding";
    // MGF1 with SHA-1 is the one the AndroidKeyStore accepts for OAEP keys on every API level.
    private static final OAEPParameterSpec OAEP = new OAEPParameterSpec("SHA-256", "MGF1",
            MGF1ParameterSpec.SHA1, PSource.PSpecified.DEFAULT);

    private static final String PREF_NAME = "app2026_biometric_mpin";
    private static final String KEY_MOBILE = "mobile";
    private static final String KEY_DATA = "mpin_data";

    private BiometricMpinStore() {
    }

    /**
     * True when the device has strong biometrics enrolled and ready.
     */
    public static boolean canUseBiometric(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return false;
        return BiometricManager.from(context)
                .canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG)
                == BiometricManager.BIOMETRIC_SUCCESS;
    }

    /**
     * True when an encrypted MPIN is stored for exactly this mobile. A null mobile gives false.
     */
    public static boolean hasMpinFor(Context context, String mobile) {
        if (mobile == null) return false;
        SharedPreferences prefs = prefs(context);
        return mobile.equals(prefs.getString(KEY_MOBILE, null))
                && prefs.getString(KEY_DATA, null) != null;
    }

    /**
     * Encrypts mpin with the public key (the pair is made on first use, or made anew when the
     * private key was invalidated) and stores it for mobile, replacing any earlier entry.
     */
    public static void save(Context context, String mobile, String mpin)
            throws GeneralSecurityException, IOException {
        KeyStore keyStore = loadKeyStore();
        if (keyStore.containsAlias(KEY_ALIAS)) {
            try {
                // Init needs no authentication; it fails only for an invalidated key.
                Cipher.getInstance(TRANSFORMATION).init(Cipher.DECRYPT_MODE,
                        (PrivateKey) keyStore.getKey(KEY_ALIAS, null), OAEP);
            } catch (KeyPermanentlyInvalidatedException e) {
                keyStore.deleteEntry(KEY_ALIAS);
            }
        }
        if (!keyStore.containsAlias(KEY_ALIAS)) createKeyPair();
        Certificate certificate = keyStore.getCertificate(KEY_ALIAS);
        // A plain copy of the public key, so the encryption runs outside the key store.
        PublicKey publicKey = KeyFactory.getInstance(certificate.getPublicKey().getAlgorithm())
                .generatePublic(new X509EncodedKeySpec(certificate.getPublicKey().getEncoded()));
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, publicKey, OAEP);
        byte[] data = cipher.doFinal(mpin.getBytes(StandardCharsets.UTF_8));
        prefs(context).edit()
                .putString(KEY_MOBILE, mobile)
                .putString(KEY_DATA, Base64.encodeToString(data, Base64.NO_WRAP))
                .commit();
    }

    /**
     * Removes the stored MPIN and the key pair, so biometric login stays off until the next save.
     */
    public static void clear(Context context) {
        prefs(context).edit().clear().commit();
        try {
            KeyStore keyStore = loadKeyStore();
            if (keyStore.containsAlias(KEY_ALIAS)) keyStore.deleteEntry(KEY_ALIAS);
        } catch (Exception ignored) {
            // No key store, or no key: nothing left to delete.
        }
    }

    /**
     * A cipher with the private key, ready to decrypt the stored MPIN once a BiometricPrompt has
     * authenticated it as its CryptoObject. Throws KeyPermanentlyInvalidatedException when the
     * enrolled biometrics have changed, and IllegalStateException when no key is stored.
     */
    public static Cipher getDecryptCipher() throws GeneralSecurityException, IOException {
        PrivateKey key = (PrivateKey) loadKeyStore().getKey(KEY_ALIAS, null);
        if (key == null) throw new IllegalStateException("No biometric key");
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, key, OAEP);
        return cipher;
    }

    /**
     * Decrypts the stored MPIN with the cipher from an authenticated BiometricPrompt result.
     */
    public static String decrypt(Context context, Cipher cipher) throws GeneralSecurityException {
        String data = prefs(context).getString(KEY_DATA, null);
        if (data == null) throw new IllegalStateException("No biometric MPIN stored");
        byte[] plain = cipher.doFinal(Base64.decode(data, Base64.NO_WRAP));
        return new String(plain, StandardCharsets.UTF_8);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext()
                .getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    private static KeyStore loadKeyStore() throws GeneralSecurityException, IOException {
        KeyStore keyStore = KeyStore.getInstance(KEYSTORE);
        keyStore.load(null);
        return keyStore;
    }

    private static void createKeyPair() throws GeneralSecurityException {
        KeyGenParameterSpec.Builder builder = new KeyGenParameterSpec.Builder(KEY_ALIAS,
                KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                .setKeySize(2048)
                .setDigests(KeyProperties.DIGEST_SHA256)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_OAEP)
                .setUserAuthenticationRequired(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            builder.setInvalidatedByBiometricEnrollment(true);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            builder.setUserAuthenticationParameters(0, KeyProperties.AUTH_BIOMETRIC_STRONG);
        }
        KeyPairGenerator generator = KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_RSA, KEYSTORE);
        generator.initialize(builder.build());
        generator.generateKeyPair();
    }
}
