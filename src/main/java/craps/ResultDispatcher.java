package craps;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import app.base.TableActivity;
import app.model.CrapsBet;
import app.game.SavedState;

import alnovio.danny.riverboatgambler.R;
import alnovio.danny.riverboatgambler.core.games.craps.views.CrapsVC;

import com.slack.api.methods.impl.MethodsClientImpl;
import com.slack.api.methods.request.bots.BotsInfoRequest;
import com.slack.api.methods.request.channels.ChannelsCreateRequest;
import com.slack.api.methods.request.channels.ChannelsListRequest;
import com.slack.api.methods.request.chat.scheduled_messages.ChatScheduledMessagesListRequest;
import com.slack.api.methods.request.conversations.ConversationsCreateRequest;
import com.slack.api.methods.request.conversations.ConversationsListRequest;
import com.slack.api.methods.request.files.FilesListRequest;
import com.slack.api.methods.request.groups.GroupsCreateRequest;
import com.slack.api.methods.request.groups.GroupsListRequest;
import com.slack.api.methods.request.migration.MigrationExchangeRequest;
import com.slack.api.methods.request.reactions.ReactionsListRequest;
import com.slack.api.methods.request.search.SearchAllRequest;
import com.slack.api.methods.request.search.SearchFilesRequest;
import com.slack.api.methods.request.search.SearchMessagesRequest;
import com.slack.api.methods.request.team.TeamAccessLogsRequest;
import com.slack.api.methods.request.team.TeamBillableInfoRequest;
import com.slack.api.methods.request.team.TeamIntegrationLogsRequest;
import com.slack.api.methods.request.team.profile.TeamProfileGetRequest;
import com.slack.api.methods.request.users.UsersConversationsRequest;
import com.slack.api.methods.request.users.UsersListRequest;

import java.util.function.Consumer;

/**
 * A single Consumer whose behaviour is chosen by kind. The expected types of target and of the
 * accepted argument depend on kind, and a mismatched pairing fails at the cast with
 * ClassCastException.
 */
public final class ResultDispatcher implements Consumer {
    public final int kind;
    public final Object target;

    public ResultDispatcher(Object value, int kind) {
        this.kind = kind;
        this.target = value;
    }

    @Override
    public final void accept(Object consumableArgument) {
        int kind = this.kind;
        Object t = this.target;
        switch (kind) {
            // Kind 0 passes the accepted bet to the table stored as target.
            case 0:
                ((CrapsTable) t).handleBet((CrapsBet) consumableArgument);
                return;
            // Kind 1 is meant to be applied to each button in a group. The button equal to target
            // (same reference) is drawn fully opaque, and every other button is drawn at half
            // opacity.
            case 1:
                View arg = (ImageButton) consumableArgument;
                int i = CrapsVC.hope;
                if (arg == t) {
                    arg.setAlpha(1.0f);
                    return;
                } else {
                    arg.setAlpha(0.5f);
                    return;
                }
            // Kinds 2 to 21 each pair one fixed request type, held in target, with a String
            // argument, and pass both to a static MethodsClientImpl helper. Changing a number here
            // changes which request type the target must be.
            case 2:
                MethodsClientImpl.n((GroupsCreateRequest) t, (String) consumableArgument);
                return;
            case 3:
                MethodsClientImpl.q((ReactionsListRequest) t, (String) consumableArgument);
                return;
            case 4:
                MethodsClientImpl.k((SearchFilesRequest) t, (String) consumableArgument);
                return;
            case 5:
                MethodsClientImpl.f((GroupsListRequest) t, (String) consumableArgument);
                return;
            case 6:
                MethodsClientImpl.j((ChatScheduledMessagesListRequest) t, (String) consumableArgument);
                return;
            case 7:
                MethodsClientImpl.t((TeamAccessLogsRequest) t, (String) consumableArgument);
                return;
            case 8:
                MethodsClientImpl.p((ConversationsListRequest) t, (String) consumableArgument);
                return;
            case 9:
                MethodsClientImpl.e((ChannelsListRequest) t, (String) consumableArgument);
                return;
            case 10:
                MethodsClientImpl.h((UsersConversationsRequest) t, (String) consumableArgument);
                return;
            case 11:
                MethodsClientImpl.l((BotsInfoRequest) t, (String) consumableArgument);
                return;
            case 12:
                MethodsClientImpl.c((ChannelsCreateRequest) t, (String) consumableArgument);
                return;
            case 13:
                MethodsClientImpl.d((SearchAllRequest) t, (String) consumableArgument);
                return;
            case 14:
                MethodsClientImpl.m((ConversationsCreateRequest) t, (String) consumableArgument);
                return;
            case 15:
                MethodsClientImpl.o((UsersListRequest) t, (String) consumableArgument);
                return;
            case 16:
                MethodsClientImpl.r((TeamIntegrationLogsRequest) t, (String) consumableArgument);
                return;
            case 17:
                MethodsClientImpl.a((FilesListRequest) t, (String) consumableArgument);
                return;
            case 18:
                MethodsClientImpl.g((SearchMessagesRequest) t, (String) consumableArgument);
                return;
            case 19:
                MethodsClientImpl.s((MigrationExchangeRequest) t, (String) consumableArgument);
                return;
            case 20:
                MethodsClientImpl.i((TeamBillableInfoRequest) t, (String) consumableArgument);
                return;
            case 21:
                MethodsClientImpl.b((TeamProfileGetRequest) t, (String) consumableArgument);
                return;
            // Every kind not listed above, including negative values, treats target as a
            // TableActivity and the argument as a SavedState.
            default:
                int styleRes;
                SavedState res = (SavedState) consumableArgument;
                TextView line = ((TableActivity) t).nextResultLine();
                // When no line is available, nothing is written.
                if (line != null) {
                    line.setText(res.label);
                    line.setAlpha(res.weight);
                    // A count of 0 selects the white style. Counts 1 and 2 select the win and lose
                    // styles, and counts 6 to 9 select the remaining listed styles. Any other
                    // count returns after setting the label and alpha, leaving the line's previous
                    // text appearance in place.
                    if (res.count != 0) {
                        if (res.count == 1) {
                            styleRes = R.style.RBGTheme_ResultsWinText;
                        } else if (res.count == 2) {
                            styleRes = R.style.RBGTheme_ResultsLoseText;
                        } else if (res.count == 6) {
                            styleRes = R.style.RBGTheme_ResultsFaroNeutralText;
                        } else if (res.count == 7) {
                            styleRes = R.style.RBGTheme_ResultsPinkText;
                        } else if (res.count == 8) {
                            styleRes = R.style.RBGTheme_ResultsRedText;
                        } else if (res.count == 9) {
                            styleRes = R.style.RBGTheme_ResultsYellowText;
                        } else {
                            return;
                        }
                        line.setTextAppearance(styleRes);
                        return;
                    }
                    styleRes = R.style.RBGTheme_ResultsWhiteText;
                    line.setTextAppearance(styleRes);
                    return;
                }
                return;
        }
    }
}
