/*
 * Holds a client, one Slack API request and an integer selector, and defers the actual call to
 * execute() through the AsyncExecutionSupplier interface. At execute() time, caseIndex picks a
 * branch, the stored request is cast to that branch's request class, and the client and the typed
 * request go to a static AsyncMethodsClientImpl method whose response is returned directly. It has
 * the same shape as AsyncMethodRouter, but the same index values map to different request classes
 * here. An index therefore has meaning only together with the router class it is given to, and
 * passing a number meant for the other router produces a ClassCastException.
 */
package app.slack;

import com.slack.api.methods.SlackApiRequest;
import com.slack.api.methods.SlackApiResponse;
import com.slack.api.methods.impl.AsyncExecutionSupplier;
import com.slack.api.methods.impl.AsyncMethodsClientImpl;
import com.slack.api.methods.request.admin.apps.AdminAppsConfigLookupRequest;
import com.slack.api.methods.request.admin.apps.AdminAppsRestrictRequest;
import com.slack.api.methods.request.admin.apps.AdminAppsRestrictedListRequest;
import com.slack.api.methods.request.admin.barriers.AdminBarriersListRequest;
import com.slack.api.methods.request.admin.conversations.AdminConversationsCreateRequest;
import com.slack.api.methods.request.admin.conversations.AdminConversationsRenameRequest;
import com.slack.api.methods.request.admin.emoji.AdminEmojiAddAliasRequest;
import com.slack.api.methods.request.admin.usergroups.AdminUsergroupsListChannelsRequest;
import com.slack.api.methods.request.admin.users.AdminUsersSessionResetBulkRequest;
import com.slack.api.methods.request.assistant.threads.AssistantThreadsSetStatusRequest;
import com.slack.api.methods.request.bookmarks.BookmarksAddRequest;
import com.slack.api.methods.request.calls.CallsInfoRequest;
import com.slack.api.methods.request.calls.CallsUpdateRequest;
import com.slack.api.methods.request.calls.participants.CallsParticipantsAddRequest;
import com.slack.api.methods.request.calls.participants.CallsParticipantsRemoveRequest;
import com.slack.api.methods.request.chat.scheduled_messages.ChatScheduledMessagesListRequest;
import com.slack.api.methods.request.conversations.ConversationsArchiveRequest;
import com.slack.api.methods.request.conversations.ConversationsExternalInvitePermissionsSetRequest;
import com.slack.api.methods.request.conversations.ConversationsLeaveRequest;
import com.slack.api.methods.request.conversations.request_shared_invite.ConversationsRequestSharedInviteListRequest;
import com.slack.api.methods.request.dialog.DialogOpenRequest;
import com.slack.api.methods.request.files.FilesGetUploadURLExternalRequest;
import com.slack.api.methods.request.files.FilesSharedPublicURLRequest;
import com.slack.api.methods.request.files.FilesUploadRequest;
import com.slack.api.methods.request.openid.connect.OpenIDConnectTokenRequest;
import com.slack.api.methods.request.reminders.RemindersInfoRequest;
import com.slack.api.methods.request.usergroups.UsergroupsEnableRequest;
import com.slack.api.methods.request.users.UsersSetPresenceRequest;
import com.slack.api.methods.request.views.ViewsPushRequest;
import com.slack.api.methods.request.workflows.WorkflowsStepFailedRequest;

// Runs the client method chosen by caseIndex with the request cast to that method's type.
public final class AsyncMethodRouterExtra implements AsyncExecutionSupplier {
    /**
     * Supplied as the first argument to whichever static method the selected branch calls.
     */
    public final AsyncMethodsClientImpl client;
    /**
     * Typed as the shared supertype. Every branch downcasts it with no prior type test, so its
     * class must be the one paired with caseIndex.
     */
    public final SlackApiRequest request;
    /**
     * Only 0 through 28 have their own labels. Any other int, including negatives, selects the
     * default branch, and no range check rejects it.
     */
    public final int caseIndex;

    /**
     * Assigns the three fields and nothing else, so mistakes in the index or request type stay
     * hidden until execute() is called. The fields are final and public, so the routing is fixed
     * for the life of the instance but readable by any caller.
     */
    public AsyncMethodRouterExtra(AsyncMethodsClientImpl client, SlackApiRequest request, int caseIndex) {
        this.caseIndex = caseIndex;
        this.client = client;
        this.request = request;
    }

    /**
     * Every branch casts and then delegates, returning the delegate's response without inspecting
     * it. Exceptions from either step reach the caller as they are. A null request survives the
     * cast, because casting null never throws in Java, and is handed on as null.
     */
    @Override
    public final SlackApiResponse execute() {
        switch (this.caseIndex) {
            // Example: caseIndex 0 with an AdminConversationsRenameRequest reaches h1. In the
            // other router, index 0 expects an AdminEmojiAddRequest instead.
            case 0: {
                AdminConversationsRenameRequest typedRequest = (AdminConversationsRenameRequest) this.request;
                return AsyncMethodsClientImpl.h1(this.client, typedRequest);
            }
            case 1: {
                ConversationsExternalInvitePermissionsSetRequest typedRequest = (ConversationsExternalInvitePermissionsSetRequest) this.request;
                return AsyncMethodsClientImpl.z2(this.client,typedRequest);
            }
            case 2: {
                ConversationsArchiveRequest typedRequest = (ConversationsArchiveRequest) this.request;
                return AsyncMethodsClientImpl.S1(this.client,typedRequest);
            }
            case 3: {
                AdminBarriersListRequest typedRequest = (AdminBarriersListRequest) this.request;
                return AsyncMethodsClientImpl.x(this.client,typedRequest);
            }
            case 4: {
                CallsParticipantsAddRequest typedRequest = (CallsParticipantsAddRequest) this.request;
                return AsyncMethodsClientImpl.g2(this.client,typedRequest);
            }
            case 5: {
                BookmarksAddRequest typedRequest = (BookmarksAddRequest) this.request;
                return AsyncMethodsClientImpl.F3(this.client,typedRequest);
            }
            case 6: {
                AdminConversationsCreateRequest typedRequest = (AdminConversationsCreateRequest) this.request;
                return AsyncMethodsClientImpl.t3(this.client,typedRequest);
            }
            case 7: {
                OpenIDConnectTokenRequest typedRequest = (OpenIDConnectTokenRequest) this.request;
                return AsyncMethodsClientImpl.N(this.client,typedRequest);
            }
            // The braces give each case its own scope, which lets every branch reuse the name
            // typedRequest.
            case 8: {
                AdminUsersSessionResetBulkRequest typedRequest = (AdminUsersSessionResetBulkRequest) this.request;
                return AsyncMethodsClientImpl.S2(this.client,typedRequest);
            }
            case 9: {
                ChatScheduledMessagesListRequest typedRequest = (ChatScheduledMessagesListRequest) this.request;
                return AsyncMethodsClientImpl.j1(this.client,typedRequest);
            }
            case 10: {
                AdminEmojiAddAliasRequest typedRequest = (AdminEmojiAddAliasRequest) this.request;
                return AsyncMethodsClientImpl.I(this.client,typedRequest);
            }
            case 11: {
                FilesSharedPublicURLRequest typedRequest = (FilesSharedPublicURLRequest) this.request;
                return AsyncMethodsClientImpl.N0(this.client,typedRequest);
            }
            // Example: caseIndex 12 with a FilesUploadRequest casts cleanly and returns the result
            // of A. A FilesSharedPublicURLRequest given with index 12 instead of 11 fails the cast
            // here and never reaches N0.
            case 12: {
                FilesUploadRequest typedRequest = (FilesUploadRequest) this.request;
                return AsyncMethodsClientImpl.A(this.client,typedRequest);
            }
            case 13: {
                AdminUsergroupsListChannelsRequest typedRequest = (AdminUsergroupsListChannelsRequest) this.request;
                return AsyncMethodsClientImpl.b1(this.client,typedRequest);
            }
            case 14: {
                CallsInfoRequest typedRequest = (CallsInfoRequest) this.request;
                return AsyncMethodsClientImpl.X(this.client,typedRequest);
            }
            case 15: {
                CallsUpdateRequest typedRequest = (CallsUpdateRequest) this.request;
                return AsyncMethodsClientImpl.H(this.client,typedRequest);
            }
            case 16: {
                DialogOpenRequest typedRequest = (DialogOpenRequest) this.request;
                return AsyncMethodsClientImpl.l1(this.client,typedRequest);
            }
            case 17: {
                AssistantThreadsSetStatusRequest typedRequest = (AssistantThreadsSetStatusRequest) this.request;
                return AsyncMethodsClientImpl.d(this.client,typedRequest);
            }
            case 18: {
                CallsParticipantsRemoveRequest typedRequest = (CallsParticipantsRemoveRequest) this.request;
                return AsyncMethodsClientImpl.w3(this.client,typedRequest);
            }
            case 19: {
                ViewsPushRequest typedRequest = (ViewsPushRequest) this.request;
                return AsyncMethodsClientImpl.C3(this.client,typedRequest);
            }
            // The labels run 0 to 28 with no gaps, so any added request type must take a new
            // label, and existing numbers must stay put for callers that already use them.
            case 20: {
                ConversationsRequestSharedInviteListRequest typedRequest = (ConversationsRequestSharedInviteListRequest) this.request;
                return AsyncMethodsClientImpl.D(this.client,typedRequest);
            }
            case 21: {
                AdminAppsRestrictedListRequest typedRequest = (AdminAppsRestrictedListRequest) this.request;
                return AsyncMethodsClientImpl.A2(this.client,typedRequest);
            }
            case 22: {
                UsersSetPresenceRequest typedRequest = (UsersSetPresenceRequest) this.request;
                return AsyncMethodsClientImpl.v0(this.client,typedRequest);
            }
            case 23: {
                WorkflowsStepFailedRequest typedRequest = (WorkflowsStepFailedRequest) this.request;
                return AsyncMethodsClientImpl.k1(this.client,typedRequest);
            }
            case 24: {
                FilesGetUploadURLExternalRequest typedRequest = (FilesGetUploadURLExternalRequest) this.request;
                return AsyncMethodsClientImpl.g(this.client,typedRequest);
            }
            case 25: {
                RemindersInfoRequest typedRequest = (RemindersInfoRequest) this.request;
                return AsyncMethodsClientImpl.E(this.client,typedRequest);
            }
            case 26: {
                UsergroupsEnableRequest typedRequest = (UsergroupsEnableRequest) this.request;
                return AsyncMethodsClientImpl.i(this.client,typedRequest);
            }
            case 27: {
                AdminAppsConfigLookupRequest typedRequest = (AdminAppsConfigLookupRequest) this.request;
                return AsyncMethodsClientImpl.l2(this.client,typedRequest);
            }
            // This is the highest explicit label. Index 29 has no case of its own and is handled
            // by the default branch below.
            case 28: {
                ConversationsLeaveRequest typedRequest = (ConversationsLeaveRequest) this.request;
                return AsyncMethodsClientImpl.P(this.client,typedRequest);
            }
            // Reached by every index without a label, such as 29, -5 or 1000, and it always casts
            // to AdminAppsRestrictRequest. An out-of-range index paired with any other request
            // type ends in a ClassCastException at this cast, not in an error about the index.
            default: {
                AdminAppsRestrictRequest typedRequest = (AdminAppsRestrictRequest) this.request;
                return AsyncMethodsClientImpl.p(this.client,typedRequest);
            }
        }
    }
}
