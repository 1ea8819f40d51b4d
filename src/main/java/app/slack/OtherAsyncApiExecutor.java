/*
 * Holds a client, a request and an integer index, and on execute() dispatches to one of thirty
 * static helpers on AsyncMethodsClientImpl chosen by that index, casting the request to the
 * helper's parameter type. It serves as an AsyncExecutionSupplier, so the call is deferred until
 * execute() is invoked. Indexes 0 to 28 map one to one onto helpers, and any other value takes the
 * usergroups-create branch, so the index and the request's real type must agree.
 */
package app.slack;

import com.slack.api.methods.SlackApiRequest;
import com.slack.api.methods.SlackApiResponse;
import com.slack.api.methods.impl.AsyncExecutionSupplier;
import com.slack.api.methods.impl.AsyncMethodsClientImpl;
import com.slack.api.methods.request.admin.apps.AdminAppsRequestsListRequest;
import com.slack.api.methods.request.admin.barriers.AdminBarriersCreateRequest;
import com.slack.api.methods.request.admin.conversations.AdminConversationsGetConversationPrefsRequest;
import com.slack.api.methods.request.admin.conversations.AdminConversationsInviteRequest;
import com.slack.api.methods.request.admin.conversations.AdminConversationsSearchRequest;
import com.slack.api.methods.request.admin.conversations.AdminConversationsSetConversationPrefsRequest;
import com.slack.api.methods.request.admin.teams.settings.AdminTeamsSettingsSetIconRequest;
import com.slack.api.methods.request.admin.users.AdminUsersSessionClearSettingsRequest;
import com.slack.api.methods.request.admin.users.AdminUsersSetOwnerRequest;
import com.slack.api.methods.request.apps.manifest.AppsManifestExportRequest;
import com.slack.api.methods.request.assistant.threads.AssistantThreadsSetSuggestedPromptsRequest;
import com.slack.api.methods.request.chat.ChatStopStreamRequest;
import com.slack.api.methods.request.chat.ChatUpdateRequest;
import com.slack.api.methods.request.conversations.ConversationsCreateRequest;
import com.slack.api.methods.request.conversations.ConversationsInviteSharedRequest;
import com.slack.api.methods.request.conversations.ConversationsMarkRequest;
import com.slack.api.methods.request.conversations.ConversationsRepliesRequest;
import com.slack.api.methods.request.files.remote.FilesRemoteShareRequest;
import com.slack.api.methods.request.oauth.OAuthTokenRequest;
import com.slack.api.methods.request.reactions.ReactionsAddRequest;
import com.slack.api.methods.request.reactions.ReactionsRemoveRequest;
import com.slack.api.methods.request.reminders.RemindersDeleteRequest;
import com.slack.api.methods.request.rtm.RTMStartRequest;
import com.slack.api.methods.request.search.SearchFilesRequest;
import com.slack.api.methods.request.usergroups.UsergroupsCreateRequest;
import com.slack.api.methods.request.usergroups.users.UsergroupsUsersListRequest;
import com.slack.api.methods.request.users.UsersConversationsRequest;
import com.slack.api.methods.request.users.UsersInfoRequest;
import com.slack.api.methods.request.users.UsersSetPhotoRequest;
import com.slack.api.methods.request.views.ViewsPublishRequest;

/**
 * As an AsyncExecutionSupplier, an instance carries everything one call needs; nothing is sent
 * until execute() runs, and its return value is the chosen helper's response unchanged.
 */
public final class OtherAsyncApiExecutor implements AsyncExecutionSupplier {

    /**
     * Given to every helper as its first argument, so each branch uses this same client.
     */
    public final AsyncMethodsClientImpl client;

    /**
     * Typed only as SlackApiRequest; the concrete type must match the branch, for example a
     * ReactionsAddRequest for index 13.
     */
    public final SlackApiRequest request;

    /**
     * Final and read only by execute(), so each instance always takes the same branch however
     * often it is executed.
     */
    public final int opIndex;

    /**
     * Stores its arguments without validating that opIndex and the request type agree; any
     * disagreement appears later at the cast in execute().
     */
    public OtherAsyncApiExecutor(AsyncMethodsClientImpl client, SlackApiRequest request, int opIndex) {
        this.opIndex = opIndex;
        this.client = client;
        this.request = request;
    }

    // Runs the client call selected by opIndex with the request cast to its type.
    @Override
    public final SlackApiResponse execute() {
        // Casting happens before the helper call, so a mismatched request throws
        // ClassCastException without reaching any helper, and a null request passes the cast and
        // is handed on as null.
        return switch (opIndex) {
            // Cases are numbered without gaps from 0 to 28; moving or inserting one shifts which
            // helper each index reaches, so code that builds these executors must use the same
            // numbering.
            case 0 -> AsyncMethodsClientImpl.E0(client, (AdminConversationsSearchRequest) request);
            case 1 -> AsyncMethodsClientImpl.N2(client, (ReactionsRemoveRequest) request);
            case 2 -> AsyncMethodsClientImpl.p1(client, (ViewsPublishRequest) request);
            case 3 -> AsyncMethodsClientImpl.B3(client, (OAuthTokenRequest) request);
            case 4 -> AsyncMethodsClientImpl.O0(client, (AdminConversationsGetConversationPrefsRequest) request);
            case 5 -> AsyncMethodsClientImpl.D3(client, (AppsManifestExportRequest) request);
            case 6 -> AsyncMethodsClientImpl.q(client, (UsersConversationsRequest) request);
            case 7 -> AsyncMethodsClientImpl.T(client, (ConversationsInviteSharedRequest) request);
            case 8 -> AsyncMethodsClientImpl.j3(client, (UsersSetPhotoRequest) request);
            case 9 -> AsyncMethodsClientImpl.F2(client, (AdminBarriersCreateRequest) request);
            case 10 -> AsyncMethodsClientImpl.q1(client, (AdminTeamsSettingsSetIconRequest) request);
            case 11 -> AsyncMethodsClientImpl.u2(client, (RTMStartRequest) request);
            case 12 -> AsyncMethodsClientImpl.H3(client, (SearchFilesRequest) request);
            case 13 -> AsyncMethodsClientImpl.v1(client, (ReactionsAddRequest) request);
            case 14 -> AsyncMethodsClientImpl.f1(client, (AdminUsersSetOwnerRequest) request);
            case 15 -> AsyncMethodsClientImpl.u3(client, (FilesRemoteShareRequest) request);
            case 16 -> AsyncMethodsClientImpl.Q2(client, (AdminConversationsInviteRequest) request);
            case 17 -> AsyncMethodsClientImpl.Y1(client, (AssistantThreadsSetSuggestedPromptsRequest) request);
            case 18 -> AsyncMethodsClientImpl.R2(client, (ConversationsMarkRequest) request);
            case 19 -> AsyncMethodsClientImpl.V0(client, (ChatStopStreamRequest) request);
            case 20 -> AsyncMethodsClientImpl.a(client, (ConversationsCreateRequest) request);
            case 21 -> AsyncMethodsClientImpl.w1(client, (ConversationsRepliesRequest) request);
            // Example: opIndex 22 with a ChatUpdateRequest returns P1's result; index 22 with a
            // ChatStopStreamRequest fails at the cast, since that type belongs to index 19.
            case 22 -> AsyncMethodsClientImpl.P1(client, (ChatUpdateRequest) request);
            case 23 -> AsyncMethodsClientImpl.x0(client, (AdminAppsRequestsListRequest) request);
            case 24 -> AsyncMethodsClientImpl.y1(client, (AdminConversationsSetConversationPrefsRequest) request);
            case 25 -> AsyncMethodsClientImpl.j0(client, (UsergroupsUsersListRequest) request);
            case 26 -> AsyncMethodsClientImpl.X0(client, (UsersInfoRequest) request);
            case 27 -> AsyncMethodsClientImpl.g3(client, (RemindersDeleteRequest) request);
            case 28 -> AsyncMethodsClientImpl.p2(client, (AdminUsersSessionClearSettingsRequest) request);
            // Reached by every index not listed, including negatives and values of 29 or more, so
            // opIndex 30 or -5 both cast the request to UsergroupsCreateRequest and call T1.
            default -> AsyncMethodsClientImpl.T1(client, (UsergroupsCreateRequest) request);
        };
    }
}
