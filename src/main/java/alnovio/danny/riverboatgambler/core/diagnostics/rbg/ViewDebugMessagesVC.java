/*
 * Shows the stored debug log as text. onCreate loads every DebugMessage record and substitutes a
 * single placeholder entry when there are none. It then writes the entries to Logcat and fills
 * messagesView with one line per entry, prefixing a formatted date except on placeholder and
 * separator lines.
 */
package alnovio.danny.riverboatgambler.core.diagnostics.rbg;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import alnovio.danny.riverboatgambler.R;

import com.bumptech.glide.f;

import java.util.ArrayList;

import app.base.FontScaleActivity;

import app.display.RiverboatDatabaseHelper;

import records.DebugMessage;

import data.tables.DataTable;

import logging.Logger2;

public class ViewDebugMessagesVC extends FontScaleActivity
{

    public void goHome(View view)
    {
        // finish this activity
        finish();
    }

    // region Android Framework
    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_debug_messages);

        // locate the messages view
        TextView messagesView = findViewById(R.id.messagesView);

        ArrayList logEntries = Logger2.entries;
        boolean dataLoaded = RiverboatDatabaseHelper.dataLoaded;

        // create a data operations object
        DataTable<DebugMessage> dataTable = new DataTable<DebugMessage>(1);
        // Records keep the order that loadAll returns; they are not sorted here.
        ArrayList<DebugMessage> messageSet = dataTable.loadAll();

        //region Provide an Empty State Message (if there are no records)
        if (messageSet.isEmpty())
        {
            final String NoLogEntried = "(the debug log is empty)";
            DebugMessage log = new DebugMessage();
            log.message = NoLogEntried;
            messageSet.add(log);
        }
        else
        {
            //region Dump the Data Set to Log
            for (DebugMessage log : messageSet)
            {
                // Only real entries are logged with a date, and each message is logged a second
                // time without a date in the loop below.
                Log.i("DebugMessage", f.a(log.date, Boolean.TRUE) + ": " + log.message);
            }
            //endregion
        }
        //endregion

        //region Build the Display Message
        StringBuilder stringBuilder = new StringBuilder();
        for (DebugMessage log : messageSet)
        {
            Log.i("DebugMessage", log.message);
            // Entries beginning with "-----" are shown without a date, like the placeholder. Every
            // line starts with a newline, so the text opens with a blank line.
            if (log.message.equals("(the debug log is empty)") || log.message.startsWith("-----"))
            {
                stringBuilder.append("\n" + log.message);
            }
            else
            {
                stringBuilder.append("\n " + f.a(log.date, Boolean.TRUE) + ": " + log.message);
            }
        }
        //endregion

        messagesView.setText(stringBuilder.toString());
    }
    // endregion
}
