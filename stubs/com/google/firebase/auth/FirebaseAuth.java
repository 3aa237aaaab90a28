// Stand-in for Firebase Authentication (a sign-in service, not served here). It signs in the
// accounts listed in accounts.txt beside it and keeps the signed-in user for the process. Like the
// real client, it completes each sign-in on the main thread after the call has returned.
package com.google.firebase.auth;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class FirebaseAuth {
    private static FirebaseAuth instance;
    /**
     * Kept only in memory for the process, unlike the real client, which keeps the signed-in user
     * across app restarts.
     */
    private FirebaseUser currentUser;

    private FirebaseAuth() {
    }

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public void signOut() {
        currentUser = null;
    }

    /**
     * An unknown email fails with a plain Exception here, unlike the real client, which fails with
     * FirebaseAuthInvalidUserException.
     */
    public Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        TaskCompletionSource<AuthResult> source = new TaskCompletionSource<>();
        String known = accounts().get(email);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (password.equals(known)) {
                currentUser = new FirebaseUser();
                source.setResult(new AuthResult() {
                });
            } else if (known != null) {
                source.setException(new FirebaseAuthInvalidCredentialsException(
                        "ERROR_WRONG_PASSWORD", "The password is invalid."));
            } else {
                source.setException(new Exception("There is no user record for " + email + "."));
            }
        });
        return source.getTask();
    }

    private static Map<String, String> accounts() {
        Map<String, String> accounts = new HashMap<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                FirebaseAuth.class.getResourceAsStream("accounts.txt"), StandardCharsets.UTF_8))) {
            for (String line; (line = reader.readLine()) != null; ) {
                String[] account = line.trim().split("\\s+");
                if (account.length == 2 && !account[0].startsWith("#")) {
                    accounts.put(account[0], account[1]);
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return accounts;
    }
}
