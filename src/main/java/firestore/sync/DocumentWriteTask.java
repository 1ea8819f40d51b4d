/*
 * Runnable that performs one Firestore write of a prepared field map to a fixed document, so
 * callers can move the network call onto a new Thread. The mode decides whether the map replaces
 * the document or patches it.
 */
package firestore.sync;

import com.google.firebase.firestore.DocumentReference;

import java.util.HashMap;

public final class DocumentWriteTask implements Runnable {
    public final DocumentReference reference;
    public final HashMap data;
    public final int mode;

    public DocumentWriteTask(DocumentReference reference, HashMap data, int i) {
        this.mode = i;
        this.reference = reference;
        this.data = data;
    }

    @Override
    public final void run() {
        // Modes 1 and 4 call update, which changes only the given fields and fails when the
        // document does not exist. Every other mode calls set and replaces the whole document,
        // including values with no case of their own, such as 9.
        switch(mode){
            case 0:
                reference.set(data);
                break;
            case 1:
                reference.update(data);
                break;
            case 2:
                reference.set(data);
                break;
            case 3:
                reference.set(data);
                break;
            case 4:
                reference.update(data);
                break;
            case 5:
                reference.set(data);
                break;
            case 6:
                reference.set(data);
                break;
            case 7:
                reference.set(data);
                break;
            case 8:
                reference.set(data);
                break;
            default:
                reference.set(data);
        }
    }
}
