/*
 * Email and password sign-in screen backed by Firebase Authentication that opens HomeActivity on
 * success. onStart skips the form when a user is already signed in, and login disables its button
 * while a request is pending.
 */
package com.bramebex.resetadmin;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException;
import com.bramebex.resetadmin.databinding.ActivityMainBinding;

public class MainActivity extends AppCompatActivity {
    ActivityMainBinding binding;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMainBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        binding.login.setOnClickListener(view-> login());
    }

    private void login(){
        // Disabled first so repeated taps can't start several sign-ins. Every early return and
        // every failed attempt re-enables it.
        binding.login.setEnabled(false);

        binding.email.setError(null);
        binding.password.setError(null);
        String email = binding.email.getEditText().getText().toString().trim();
        String pass = binding.password.getEditText().getText().toString().trim();
        // Email is checked before the password, so only the first empty field gets an error.
        if (TextUtils.isEmpty(email)){
            binding.email.setError("Enter email");
            binding.login.setEnabled(true);
            return;
        }
        else if (TextUtils.isEmpty(pass)){
            binding.password.setError("Enter password");
            binding.login.setEnabled(true);
            return;
        }
        FirebaseAuth auth = FirebaseAuth.getInstance();
        // Passing the activity scopes the listener to its lifecycle, so it is removed when the
        // activity stops.
        auth.signInWithEmailAndPassword(email,pass).addOnCompleteListener(this,task -> {
            if (task.isSuccessful()){
                startActivity(new Intent(getApplicationContext(), HomeActivity.class));
                Toast.makeText(this, "Signed in successfully", Toast.LENGTH_SHORT).show();
                finish();
            }
            else{
                // Only invalid-credential errors are shown on the field. Other failures just
                // re-enable the button.
                if (task.getException() instanceof FirebaseAuthInvalidCredentialsException){
                    binding.password.setError("Wrong password");
                }
                binding.login.setEnabled(true);
            }
        });
    }

    @Override
    protected void onStart() {
        // A saved session sends the user straight to HomeActivity, and finish keeps the login
        // screen off the back stack.
        if (FirebaseAuth.getInstance().getCurrentUser()!= null){
            startActivity(new Intent(this,HomeActivity.class));
            finish();
        }
        super.onStart();
    }
}
