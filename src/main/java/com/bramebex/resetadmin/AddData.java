/*
 * Lets a signed-in admin file a link in the Firebase Realtime Database under
 * section/chapter/topic, or delete a topic by saving an empty link. The section comes from a
 * "Path" extra or from the kind of shared URL. Two spinners are filled live from the database:
 * chapters from the section node, and topics from the chosen chapter's node. Picking "None"
 * reveals a field for a new name. The add button then builds the reference from the picked or
 * typed names and asks for confirmation before writing. Listener fields let topic listeners be
 * swapped per chapter and everything be detached in onDestroy.
 */
package com.bramebex.resetadmin;

import android.animation.Animator;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.bramebex.resetadmin.databinding.ActivityAddDataBinding;

import java.util.ArrayList;

public class AddData extends AppCompatActivity {
    ActivityAddDataBinding binding;
    /**
     * Backing lists for the two spinners. Index 0 is always "None", which means a new name will be
     * typed instead of picked.
     */
    ArrayList<String> topic, chapter;
    ArrayAdapter<String> topicAdapter, chapAdapter;
    /**
     * The selections start as "None". path is the top-level section key, taken from the extra or
     * derived from the link.
     */
    String selectedTopic, selectedChap ,path;
    /**
     * databaseReference is rebuilt on every add click. chapRef and topicRef are the nodes being
     * listened to, each paired with the listener fields below so removeListeners can detach them.
     */
    DatabaseReference databaseReference, chapRef, topicRef;
    ValueEventListener chapValueListener, topicValueListener;
    ChildEventListener chapChildListener, topicChildListener;
    /**
     * One listener serves both spinners, told apart by view id. The visibility it sets on the OR
     * label and name field is what the add button later reads to choose between a typed and a
     * picked name.
     */
    AdapterView.OnItemSelectedListener myListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
            switch (adapterView.getId()){
                case R.id.chapter:
                    String chosenChap = binding.chapter.getItemAtPosition(i).toString();
                    if (chosenChap.equals("None")){
                        setVisible(binding.chapOR,binding.chapName);
                    }
                    else{
                        setGone(binding.chapOR,binding.chapName);
                    }
                    selectedChap = chosenChap;
                    // Each chapter change reloads the topic list from that chapter's node.
                    getTopics();
                    break;
                case R.id.topic:
                    if (binding.topic.getItemAtPosition(i).toString().equals("None")){
                        setVisible(binding.topicOR,binding.topicName);
                    }
                    else{
                        setGone(binding.topicOR,binding.topicName);
                    }
                    selectedTopic = binding.topic.getItemAtPosition(i).toString();
                    break;
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAddDataBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        setToolBar();

        Intent intent = getIntent();
        Uri link = intent.getData();
        if (getIntent().hasExtra("Path")){
            path = getIntent().getStringExtra("Path");
        }
        else {
            // Opened from a shared link: pick the section from the URL
            String url = link.toString();
            // A URL containing "youtu" goes to Videos. A URL counts as Notes only if it contains
            // both "drive" and "file". A "forms" or "testmoz" URL goes to Quiz.
            if (url.contains("youtu")) {
                path = "Videos";
            } else if (url.contains("drive") && url.contains("file")) {
                path = "Notes";
            } else if (url.contains("forms") || url.contains("testmoz")) {
                path = "Quiz";
            } else {
                // A link of no known kind has no section to be filed under.
                Toast.makeText(this, "Link not supported", Toast.LENGTH_SHORT).show();
                finish();
                return;
            }
            // Prefills the link field, so only the chapter and topic remain to be chosen.
            binding.link.getEditText().setText(link.toString());
        }
        // For example, path "Notes" gives the title "ADD NOTES".
        String title = "ADD "+path.toUpperCase();
        binding.title.setText(title);

        topic = new ArrayList<>();
        chapter = new ArrayList<>();
        topic.add("None");
        chapter.add("None");
        selectedChap = "None";
        selectedTopic = "None";

        // The adapters wrap the same lists, so the child listeners only append to a list and
        // notify its adapter.
        topicAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item,topic);
        binding.topic.setAdapter(topicAdapter);
        chapAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item,chapter);
        binding.chapter.setAdapter(chapAdapter);

        // Starts loading the section's chapters into the chapter spinner.
        getData();

        binding.chapter.setOnItemSelectedListener(myListener);
        binding.topic.setOnItemSelectedListener(myListener);

        // When the success animation ends, the screen closes. The add handler makes the animation
        // view visible only after a write or delete succeeds.
        binding.anim.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                finish();
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });

        binding.add.setOnClickListener(view ->{

            // Clears errors from the previous attempt so only the current failure is shown.
            binding.chapName.setError(null);
            binding.link.setError(null);
            binding.topicName.setError(null);

            // Rebuilt from the section root on every click so that children from an earlier
            // attempt are not appended again.
            databaseReference = FirebaseDatabase.getInstance().getReference(path);

            // A visible OR label means "None" is selected, so a typed name is required and also
            // replaces selectedChap for the dialog text. For example, path Videos, typed chapter
            // Algebra and picked topic Intro give the reference Videos/Algebra/Intro.
            if (binding.chapOR.getVisibility() == View.VISIBLE){
                String chapName = binding.chapName.getEditText().getText().toString().trim();
                // Names become database keys, so empty names and names isSafeKey rejects stop here
                // before anything is written.
                if (chapName.isEmpty() || !isSafeKey(chapName)){
                    binding.chapName.setError("Title should consist of numbers and letters only");
                    return;
                }
                databaseReference = databaseReference.child(chapName);
                selectedChap = chapName;
            }
            else{
                databaseReference = databaseReference.child(selectedChap);
            }

            // Same choice for the topic, one level below the chapter node.
            if (binding.topicOR.getVisibility() == View.VISIBLE){
                String topicName = binding.topicName.getEditText().getText().toString().trim();
                if (topicName.isEmpty() || !isSafeKey(topicName)){
                    binding.topicName.setError("Title should consist of numbers and letters only");
                    return;
                }
                databaseReference = databaseReference.child(topicName);
                selectedTopic = topicName;
            }
            else{
                databaseReference = databaseReference.child(selectedTopic);
            }

            // An empty link turns the action into a delete of the whole topic node, after
            // confirmation.
            if (binding.link.getEditText().getText().toString().trim().isEmpty()){
                AlertDialog.Builder dialog = new AlertDialog.Builder(this);
                dialog.setTitle("Empty Link");
                dialog.setIcon(android.R.drawable.ic_dialog_alert);
                dialog.setMessage("Empty link will delete the topic '"+selectedTopic+"' from chapter '"+selectedChap+"'. Confirm the changes.");
                dialog.setPositiveButton("DELETE",(alrt,no)->{
                    // removeValue deletes the node at the built reference together with any
                    // children. On failure the Firebase message is shown and the screen stays
                    // open.
                    databaseReference.removeValue().addOnSuccessListener(done -> {
                        Toast.makeText(this, "Data deleted", Toast.LENGTH_SHORT).show();
                        setVisible(binding.anim);
                    }).addOnFailureListener(e -> Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show());
                    alrt.dismiss();
                });

                dialog.setNegativeButton("CANCEL",(alert,num)-> alert.dismiss());
                dialog.show();
            }
            else {
                AlertDialog.Builder dialog = new AlertDialog.Builder(this);
                dialog.setTitle("Database operation");
                dialog.setIcon(android.R.drawable.ic_dialog_alert);
                dialog.setMessage("This will change link for topic '" + selectedTopic + "' under chapter '" + selectedChap + "'. Confirm the changes");
                dialog.setPositiveButton("CHANGE", (alrt, no) -> {
                    // setValue overwrites whatever is stored at section/chapter/topic with the
                    // trimmed link, creating chapter and topic keys that don't exist yet.
                    databaseReference.setValue(binding.link.getEditText().getText().toString().trim()).addOnSuccessListener(done -> {
                        Toast.makeText(this, "Added successfully", Toast.LENGTH_SHORT).show();
                        setVisible(binding.anim);
                    }).addOnFailureListener(e -> Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show());
                    alrt.dismiss();
                });

                dialog.setNegativeButton("CANCEL", (alert, num) -> alert.dismiss());

                dialog.show();
            }

        });


    }

    // Firebase keys must not contain any of these characters
    public boolean isSafeKey(String key){
        // Checks by substring and stops at the first hit: "Unit 1" passes, but "Unit 1.2" fails on
        // ".". An empty key passes, so callers test for emptiness themselves.
        String[] illegal = {".","$","#","/","[","]"};
        boolean safe = true;
        for (String i: illegal) {
            if (key.contains(i)){
                safe = false;
                break;
            }
        }
        return safe;
    }

    private void getData(){
        // Resets the list to just "None" before the child listener re-adds each chapter key.
        chapter.clear();
        chapter.add("None");
        binding.progressBar.setVisibility(View.VISIBLE);
        chapRef = FirebaseDatabase.getInstance().getReference(path);
        // The value listener only hides the progress bar once the section's data has loaded.
        chapValueListener = chapRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                binding.progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });
        chapChildListener = chapRef.addChildEventListener(new ChildEventListener() {
            @Override
            public void onChildAdded(@NonNull DataSnapshot snapshot, @Nullable String previousChildName) {
                // Fires for each existing chapter and for each one added later, appending its key
                // after "None".
                chapter.add(snapshot.getKey());
                chapAdapter.notifyDataSetChanged();
            }

            @Override
            public void onChildChanged(@NonNull DataSnapshot snapshot, @Nullable String previousChildName) {

            }

            @Override
            public void onChildRemoved(@NonNull DataSnapshot snapshot) {

            }

            @Override
            public void onChildMoved(@NonNull DataSnapshot snapshot, @Nullable String previousChildName) {

            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });
    }

    private void setToolBar(){
        binding.toolbar.setNavigationOnClickListener(view -> finish());
    }
    /**
     * Moves the topic listeners over to path/selectedChap. The old listeners are detached before
     * topicRef is reassigned, because removeListeners needs the old reference.
     */
    private void getTopics(){
        topic.clear();
        topic.add("None");
        // The last chapter's topic and its listeners go with it.
        binding.topic.setSelection(0);
        removeListeners(topicRef, topicValueListener, topicChildListener);
        binding.progressBar.setVisibility(View.VISIBLE);
        // For example, path "Videos" and chapter "Algebra" give "Videos/Algebra".
        topicRef = FirebaseDatabase.getInstance().getReference(path+"/"+selectedChap);
        topicValueListener = topicRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                binding.progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });
        topicChildListener = topicRef.addChildEventListener(new ChildEventListener() {
            @Override
            public void onChildAdded(@NonNull DataSnapshot snapshot, @Nullable String previousChildName) {
                // Fires for each topic key under the chapter, appending it after "None".
                topic.add(snapshot.getKey());
                topicAdapter.notifyDataSetChanged();
            }

            @Override
            public void onChildChanged(@NonNull DataSnapshot snapshot, @Nullable String previousChildName) {

            }

            @Override
            public void onChildRemoved(@NonNull DataSnapshot snapshot) {

            }

            @Override
            public void onChildMoved(@NonNull DataSnapshot snapshot, @Nullable String previousChildName) {

            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches both listener pairs when the screen goes away. topicRef stays null if getTopics
        // never ran, and removeListeners skips that case.
        removeListeners(chapRef, chapValueListener, chapChildListener);
        removeListeners(topicRef, topicValueListener, topicChildListener);
    }
    /**
     * Each ref is assigned together with its two listeners, so a non-null ref means both of its
     * listeners were set.
     */
    private void removeListeners(DatabaseReference ref, ValueEventListener valueListener, ChildEventListener childListener){
        if (ref != null){
            ref.removeEventListener(valueListener);
            ref.removeEventListener(childListener);
        }
    }
    private void setVisible(View ...views){
        for (View temp: views) {
            temp.setVisibility(View.VISIBLE);
        }
    }
    private void setGone(View ...views){
        for (View temp: views) {
            temp.setVisibility(View.GONE);
        }
    }
}
