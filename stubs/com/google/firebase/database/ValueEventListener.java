// Stand-in for com.google.firebase.database.ValueEventListener (firebase-database is not served):
// hears the value at a location of the Realtime Database stand-in.
package com.google.firebase.database;

public interface ValueEventListener {
    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
