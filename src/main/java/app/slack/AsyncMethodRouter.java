/*
 * Wraps one Slack API request, a client and an integer selector so that the call can run later
 * through the AsyncExecutionSupplier interface. The constructor only stores the three values, and
 * nothing is checked until execute() runs. execute() switches on caseIndex, casts the stored
 * request to the class paired with that index, and passes the client and the typed request to a
 * static method of AsyncMethodsClientImpl, returning that method's response unchanged. Callers
 * must keep each index paired with its request class, because the index alone decides the cast,
 * and a request of any other class fails with ClassCastException before it reaches a method.
 */
package app.slack;

import com.slack.api.methods.SlackApiRequest;
import com.slack.api.methods.SlackApiResponse;
import com.slack.api.methods.impl.AsyncExecutionSupplier;
import com.slack.api.methods.impl.AsyncMethodsClientImpl;
import com.slack.api.methods.request.admin.barriers.AdminBarriersDeleteRequest;
import com.slack.api.methods.request.admin.conversations.AdminConversationsBulkMoveRequest;
import com.slack.api.methods.request.admin.conversations.AdminConversationsGetCustomRetentionRequest;
import com.slack.api.methods.request.admin.emoji.AdminEmojiAddRequest;
import com.slack.api.methods.request.admin.functions.AdminFunctionsPermissionsSetRequest;
import com.slack.api.methods.request.admin.teams.owners.AdminTeamsOwnersListRequest;
import com.slack.api.methods.request.apps.AppsUninstallRequest;
import com.slack.api.methods.request.apps.connections.AppsConnectionsOpenRequest;
import com.slack.api.methods.request.apps.event.authorizations.AppsEventAuthorizationsListRequest;
import com.slack.api.methods.request.apps.manifest.AppsManifestCreateRequest;
import com.slack.api.methods.request.apps.manifest.AppsManifestUpdateRequest;
import com.slack.api.methods.request.apps.manifest.AppsManifestValidateRequest;
import com.slack.api.methods.request.bookmarks.BookmarksRemoveRequest;
import com.slack.api.methods.request.calls.CallsAddRequest;
import com.slack.api.methods.request.canvases.access.CanvasesAccessDeleteRequest;
import com.slack.api.methods.request.canvases.sections.CanvasesSectionsLookupRequest;
import com.slack.api.methods.request.conversations.ConversationsAcceptSharedInviteRequest;
import com.slack.api.methods.request.conversations.ConversationsInfoRequest;
import com.slack.api.methods.request.conversations.ConversationsInviteRequest;
import com.slack.api.methods.request.conversations.request_shared_invite.ConversationsRequestSharedInviteApproveRequest;
import com.slack.api.methods.request.files.remote.FilesRemoteInfoRequest;
import com.slack.api.methods.request.files.remote.FilesRemoteListRequest;
import com.slack.api.methods.request.reminders.RemindersListRequest;
import com.slack.api.methods.request.stars.StarsAddRequest;
import com.slack.api.methods.request.team.TeamBillingInfoRequest;
import com.slack.api.methods.request.usergroups.UsergroupsDisableRequest;
import com.slack.api.methods.request.usergroups.users.UsergroupsUsersUpdateRequest;
import com.slack.api.methods.request.users.UsersIdentityRequest;
import com.slack.api.methods.request.views.ViewsOpenRequest;
import com.slack.api.methods.request.views.ViewsUpdateRequest;

// Runs the client method chosen by caseIndex with the request cast to that method's type.
public final class AsyncMethodRouter implements AsyncExecutionSupplier {
    /**
     * Passed as the first argument to every static call in execute(), so the selected method
     * always works against this client instance.
     */
    public final AsyncMethodsClientImpl client;
    /**
     * Held as the common supertype. Its runtime class must match the type that caseIndex selects,
     * because execute() casts it without an instanceof check.
     */
    public final SlackApiRequest request;
    /**
     * Selects the branch in execute(). Values 0 through 28 each name one request type, and every
     * other value, negative or 29 and above, falls to the default branch.
     */
    public final int caseIndex;

    /**
     * Stores the arguments without validating them, so a bad index or a mismatched request shows
     * up only when execute() is called. All three fields are final, so one instance always routes
     * the same request the same way, and a different call needs a new router.
     */
    public AsyncMethodRouter(AsyncMethodsClientImpl client, SlackApiRequest request, int caseIndex) {
        this.caseIndex = caseIndex;
        this.client = client;
        this.request = request;
    }

    /**
     * Every branch does the same two steps: cast, then delegate with the client first. An
     * exception thrown by the delegate propagates to the caller unchanged. A null request passes
     * every cast, because casting null never fails in Java, and reaches the delegate as null.
     */
    @Override
    public final SlackApiResponse execute() {
        switch (this.caseIndex) {
            // Example: caseIndex 0 with an AdminEmojiAddRequest casts successfully, and the result
            // of m1 is returned. The same index with a RemindersListRequest throws
            // ClassCastException before any call is made.
            case 0: {
                AdminEmojiAddRequest typedRequest = (AdminEmojiAddRequest) this.request;
                return AsyncMethodsClientImpl.m1(this.client,typedRequest);
            }
            // Each block declares its own typedRequest inside braces, so the same variable name
            // can be reused in every case without a compile clash.
            case 1: {
                RemindersListRequest typedRequest = (RemindersListRequest) this.request;
                return AsyncMethodsClientImpl.f3(this.client,typedRequest);
            }
            case 2: {
                AdminTeamsOwnersListRequest typedRequest = (AdminTeamsOwnersListRequest) this.request;
                return AsyncMethodsClientImpl.I3(this.client,typedRequest);
            }
            case 3: {
                StarsAddRequest typedRequest = (StarsAddRequest) this.request;
                return AsyncMethodsClientImpl.O1(this.client,typedRequest);
            }
            case 4: {
                AppsEventAuthorizationsListRequest typedRequest = (AppsEventAuthorizationsListRequest) this.request;
                return AsyncMethodsClientImpl.t0(this.client,typedRequest);
            }
            case 5: {
                ViewsOpenRequest typedRequest = (ViewsOpenRequest) this.request;
                return AsyncMethodsClientImpl.w(this.client,typedRequest);
            }
            case 6: {
                AdminBarriersDeleteRequest typedRequest = (AdminBarriersDeleteRequest) this.request;
                return AsyncMethodsClientImpl.C(this.client,typedRequest);
            }
            case 7: {
                CallsAddRequest typedRequest = (CallsAddRequest) this.request;
                return AsyncMethodsClientImpl.K(this.client,typedRequest);
            }
            case 8: {
                AdminFunctionsPermissionsSetRequest typedRequest = (AdminFunctionsPermissionsSetRequest) this.request;
                return AsyncMethodsClientImpl.n(this.client,typedRequest);
            }
            case 9: {
                AdminConversationsGetCustomRetentionRequest typedRequest = (AdminConversationsGetCustomRetentionRequest) this.request;
                return AsyncMethodsClientImpl.k2(this.client,typedRequest);
            }
            case 10: {
                AdminConversationsBulkMoveRequest typedRequest = (AdminConversationsBulkMoveRequest) this.request;
                return AsyncMethodsClientImpl.D1(this.client,typedRequest);
            }
            case 11: {
                FilesRemoteListRequest typedRequest = (FilesRemoteListRequest) this.request;
                return AsyncMethodsClientImpl.K3(this.client,typedRequest);
            }
            // The indices follow neither the import order nor the request names, and the mapping
            // exists only in these case labels. Renumbering a case therefore changes which method
            // an existing caller reaches.
            case 12: {
                ViewsUpdateRequest typedRequest = (ViewsUpdateRequest) this.request;
                return AsyncMethodsClientImpl.g1(this.client,typedRequest);
            }
            case 13: {
                UsergroupsDisableRequest typedRequest = (UsergroupsDisableRequest) this.request;
                return AsyncMethodsClientImpl.v(this.client,typedRequest);
            }
            case 14: {
                UsersIdentityRequest typedRequest = (UsersIdentityRequest) this.request;
                return AsyncMethodsClientImpl.Q0(this.client,typedRequest);
            }
            case 15: {
                ConversationsAcceptSharedInviteRequest typedRequest = (ConversationsAcceptSharedInviteRequest) this.request;
                return AsyncMethodsClientImpl.Y(this.client,typedRequest);
            }
            case 16: {
                AppsConnectionsOpenRequest typedRequest = (AppsConnectionsOpenRequest) this.request;
                return AsyncMethodsClientImpl.U3(this.client,typedRequest);
            }
            case 17: {
                CanvasesAccessDeleteRequest typedRequest = (CanvasesAccessDeleteRequest) this.request;
                return AsyncMethodsClientImpl.v3(this.client,typedRequest);
            }
            case 18: {
                AppsManifestCreateRequest typedRequest = (AppsManifestCreateRequest) this.request;
                return AsyncMethodsClientImpl.e2(this.client,typedRequest);
            }
            // Example: caseIndex 19 with a ConversationsInfoRequest matches this label, the cast
            // succeeds, a1 receives the client and the request, and its SlackApiResponse is
            // returned as is.
            case 19: {
                ConversationsInfoRequest typedRequest = (ConversationsInfoRequest) this.request;
                return AsyncMethodsClientImpl.a1(this.client,typedRequest);
            }
            case 20: {
                AppsManifestUpdateRequest typedRequest = (AppsManifestUpdateRequest) this.request;
                return AsyncMethodsClientImpl.B1(this.client,typedRequest);
            }
            case 21: {
                AppsUninstallRequest typedRequest = (AppsUninstallRequest) this.request;
                return AsyncMethodsClientImpl.K1(this.client,typedRequest);
            }
            case 22: {
                ConversationsInviteRequest typedRequest = (ConversationsInviteRequest) this.request;
                return AsyncMethodsClientImpl.L3(this.client,typedRequest);
            }
            case 23: {
                CanvasesSectionsLookupRequest typedRequest = (CanvasesSectionsLookupRequest) this.request;
                return AsyncMethodsClientImpl.s(this.client,typedRequest);
            }
            case 24: {
                BookmarksRemoveRequest typedRequest = (BookmarksRemoveRequest) this.request;
                return AsyncMethodsClientImpl.W0(this.client,typedRequest);
            }
            case 25: {
                AppsManifestValidateRequest typedRequest = (AppsManifestValidateRequest) this.request;
                return AsyncMethodsClientImpl.Z(this.client,typedRequest);
            }
            case 26: {
                FilesRemoteInfoRequest typedRequest = (FilesRemoteInfoRequest) this.request;
                return AsyncMethodsClientImpl.k3(this.client,typedRequest);
            }
            case 27: {
                TeamBillingInfoRequest typedRequest = (TeamBillingInfoRequest) this.request;
                return AsyncMethodsClientImpl.o(this.client,typedRequest);
            }
            // This is the last numbered case. A new request type needs its own label, because any
            // index without a label, 29 included, already reaches the default branch.
            case 28: {
                ConversationsRequestSharedInviteApproveRequest typedRequest = (ConversationsRequestSharedInviteApproveRequest) this.request;
                return AsyncMethodsClientImpl.y0(this.client,typedRequest);
            }
            // The default branch has no explicit index, so 29, -1 and 100 all land here and all
            // cast to UsergroupsUsersUpdateRequest. A caller that passes an out-of-range index
            // with some other request gets a ClassCastException here, not an error that names the
            // bad index.
            default: {
                UsergroupsUsersUpdateRequest typedRequest = (UsergroupsUsersUpdateRequest) this.request;
                return AsyncMethodsClientImpl.o2(this.client,typedRequest);
            }
        }
    }
}
