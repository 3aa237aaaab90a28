/*
 * Home menu shown after sign-in. Three buttons open AddData with a "Path" extra naming the section
 * to edit, and logout signs out after a confirmation dialog.
 */
package com.bramebex.resetadmin;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.auth.FirebaseAuth;
import com.bramebex.resetadmin.databinding.ActivityHomeBinding;

public class HomeActivity extends AppCompatActivity {
    ActivityHomeBinding binding;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityHomeBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        // The extra becomes the top-level database key that AddData reads and writes under,
        // instead of one guessed from a link.
        binding.addNotes.setOnClickListener(view -> {
            startActivity(new Intent(this,AddData.class).putExtra("Path","Notes"));
        });
        binding.addExercises.setOnClickListener(view -> {
            startActivity(new Intent(this,AddData.class).putExtra("Path","Quiz"));
        });
        binding.addVideos.setOnClickListener(view -> {
            startActivity(new Intent(this,AddData.class).putExtra("Path","Videos"));
        });

        binding.logout.setOnClickListener(view->{
            AlertDialog.Builder dialog = new AlertDialog.Builder(this);
            dialog.setTitle("Confirm logout");
            dialog.setIcon(android.R.drawable.ic_dialog_alert);
            dialog.setMessage("Sure you want to logout?");
            // Signs out and returns to the login screen. finish removes the menu from the back
            // stack, so Back can't reach it without signing in again.
            dialog.setPositiveButton("LOGOUT", (alrt,no)->{
                FirebaseAuth.getInstance().signOut();
                Toast.makeText(this, "Successfully logged out", Toast.LENGTH_SHORT).show();
                startActivity(new Intent(this,MainActivity.class));
                finish();
            });

            dialog.setNegativeButton("CANCEL",(alert,num)-> alert.dismiss());
            dialog.show();
        });
    }
}
