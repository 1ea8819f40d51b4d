/*
 * Wraps a client, a request and an integer index so that a later call to execute picks which of
 * thirty static methods on AsyncMethodsClientImpl receives that client and request. The
 * constructor only stores the three values, and all selection happens in execute. There the index
 * is switched on, the stored request is cast to the request type bound to that index, and the
 * chosen static method's return value is returned unchanged. Indexes 0 through 28 each have their
 * own case, and every other value, negative ones included, reaches the call after the switch.
 * Nothing checks that the request's class matches the index, so the two must be chosen together
 * when the object is built.
 */
package app.slack;

import com.slack.api.methods.SlackApiRequest;
import com.slack.api.methods.SlackApiResponse;
import com.slack.api.methods.impl.AsyncExecutionSupplier;
import com.slack.api.methods.impl.AsyncMethodsClientImpl;
import com.slack.api.methods.request.admin.apps.AdminAppsClearResolutionRequest;
import com.slack.api.methods.request.admin.auth.policy.AdminAuthPolicyAssignEntitiesRequest;
import com.slack.api.methods.request.admin.conversations.AdminConversationsGetTeamsRequest;
import com.slack.api.methods.request.admin.conversations.whitelist.AdminConversationsWhitelistListGroupsLinkedToChannelRequest;
import com.slack.api.methods.request.admin.invite_requests.AdminInviteRequestsDenyRequest;
import com.slack.api.methods.request.admin.teams.AdminTeamsCreateRequest;
import com.slack.api.methods.request.admin.teams.settings.AdminTeamsSettingsSetDescriptionRequest;
import com.slack.api.methods.request.admin.teams.settings.AdminTeamsSettingsSetDiscoverabilityRequest;
import com.slack.api.methods.request.admin.users.AdminUsersSessionResetRequest;
import com.slack.api.methods.request.admin.users.unsupported_versions.AdminUsersUnsupportedVersionsExportRequest;
import com.slack.api.methods.request.admin.workflows.AdminWorkflowsUnpublishRequest;
import com.slack.api.methods.request.api.ApiTestRequest;
import com.slack.api.methods.request.auth.AuthRevokeRequest;
import com.slack.api.methods.request.canvases.CanvasesDeleteRequest;
import com.slack.api.methods.request.chat.ChatAppendStreamRequest;
import com.slack.api.methods.request.chat.ChatMeMessageRequest;
import com.slack.api.methods.request.chat.ChatPostEphemeralRequest;
import com.slack.api.methods.request.conversations.ConversationsApproveSharedInviteRequest;
import com.slack.api.methods.request.conversations.ConversationsSetPurposeRequest;
import com.slack.api.methods.request.dnd.DndEndDndRequest;
import com.slack.api.methods.request.files.FilesInfoRequest;
import com.slack.api.methods.request.files.remote.FilesRemoteRemoveRequest;
import com.slack.api.methods.request.oauth.OAuthV2ExchangeRequest;
import com.slack.api.methods.request.openid.connect.OpenIDConnectUserInfoRequest;
import com.slack.api.methods.request.pins.PinsListRequest;
import com.slack.api.methods.request.reminders.RemindersCompleteRequest;
import com.slack.api.methods.request.search.SearchMessagesRequest;
import com.slack.api.methods.request.stars.StarsListRequest;
import com.slack.api.methods.request.team.TeamAccessLogsRequest;
import com.slack.api.methods.request.team.TeamPreferencesListRequest;

// Runs one of several async client calls, chosen by methodIndex.
public final class AsyncSlackMethodSupplier implements AsyncExecutionSupplier {
    /**
     * Selector read only by execute: values 0 to 28 pick a case, and anything else picks the
     * ChatPostEphemeralRequest path at the end of execute.
     */
    public final int methodIndex;
    /**
     * Passed unchanged as the first argument to whichever static method is chosen; because the
     * field is final, repeated execute calls all go to this same client instance.
     */
    public final AsyncMethodsClientImpl client;
    /**
     * Held as the common SlackApiRequest type and narrowed only inside execute, so its runtime
     * class must be the one the chosen case casts to, or execute throws ClassCastException before
     * any client call is made. A null request passes every cast and is forwarded as null.
     */
    public final SlackApiRequest request;

    /**
     * Stores the arguments without validating them, so the index may be any int and the request
     * any SlackApiRequest; a mismatch between them only surfaces when execute runs.
     */
    public AsyncSlackMethodSupplier(AsyncMethodsClientImpl client, SlackApiRequest request, int methodIndex) {
        this.methodIndex = methodIndex;
        this.client = client;
        this.request = request;
    }

    /**
     * Each case returns directly, so no case falls into the next one and no break statements are
     * needed.
     */
    @Override
    public final SlackApiResponse execute() {
        // Every case body is wrapped in braces so that each can declare its own local named
        // typedRequest; without the braces the repeated declarations would clash in the single
        // scope of the switch.
        switch (methodIndex) {
            case 0: {
                // For methodIndex 0 the stored request must be a ChatMeMessageRequest; with an
                // instance of any other request class this cast throws ClassCastException and J1
                // is never reached.
                ChatMeMessageRequest typedRequest = (ChatMeMessageRequest) this.request;
                return AsyncMethodsClientImpl.J1(client, typedRequest);
            }
            case 1: {
                AdminTeamsSettingsSetDescriptionRequest typedRequest = (AdminTeamsSettingsSetDescriptionRequest) this.request;
                return AsyncMethodsClientImpl.W(client, typedRequest);
            }
            case 2: {
                AdminWorkflowsUnpublishRequest typedRequest = (AdminWorkflowsUnpublishRequest) this.request;
                return AsyncMethodsClientImpl.P3(client, typedRequest);
            }
            case 3: {
                // The cast wraps onto the next line only because of its length; it narrows the
                // same field as every other case.
                AdminConversationsWhitelistListGroupsLinkedToChannelRequest typedRequest = (AdminConversationsWhitelistListGroupsLinkedToChannelRequest)
                this.request;
                // Trace for methodIndex 3: control skips cases 0 to 2, lands here, and whatever m0
                // returns is returned from execute as is.
                return AsyncMethodsClientImpl.m0(client, typedRequest);
            }
            case 4: {
                OAuthV2ExchangeRequest typedRequest = (OAuthV2ExchangeRequest) this.request;
                return AsyncMethodsClientImpl.n3(client, typedRequest);
            }
            case 5: {
                AdminAuthPolicyAssignEntitiesRequest typedRequest = (AdminAuthPolicyAssignEntitiesRequest) this.request;
                return AsyncMethodsClientImpl.G(client, typedRequest);
            }
            case 6: {
                AdminTeamsCreateRequest typedRequest = (AdminTeamsCreateRequest) this.request;
                return AsyncMethodsClientImpl.A0(client, typedRequest);
            }
            case 7: {
                StarsListRequest typedRequest = (StarsListRequest) this.request;
                return AsyncMethodsClientImpl.R1(client, typedRequest);
            }
            case 8: {
                PinsListRequest typedRequest = (PinsListRequest) this.request;
                return AsyncMethodsClientImpl.x2(client, typedRequest);
            }
            case 9: {
                CanvasesDeleteRequest typedRequest = (CanvasesDeleteRequest) this.request;
                return AsyncMethodsClientImpl.N3(client, typedRequest);
            }
            case 10: {
                ConversationsSetPurposeRequest typedRequest = (ConversationsSetPurposeRequest) this.request;
                return AsyncMethodsClientImpl.a0(client, typedRequest);
            }
            case 11: {
                // The case labels are not grouped by request kind, with admin, chat and team
                // requests interleaved, so a new entry needs a fresh unused label rather than a
                // position next to similar requests.
                ApiTestRequest typedRequest = (ApiTestRequest) this.request;
                return AsyncMethodsClientImpl.p3(client, typedRequest);
            }
            case 12: {
                AuthRevokeRequest typedRequest = (AuthRevokeRequest) this.request;
                return AsyncMethodsClientImpl.X2(client, typedRequest);
            }
            case 13: {
                ConversationsApproveSharedInviteRequest typedRequest = (ConversationsApproveSharedInviteRequest)
                this.request;
                return AsyncMethodsClientImpl.E2(client, typedRequest);
            }
            case 14: {
                AdminTeamsSettingsSetDiscoverabilityRequest typedRequest = (AdminTeamsSettingsSetDiscoverabilityRequest)
                this.request;
                return AsyncMethodsClientImpl.A1(client, typedRequest);
            }
            case 15: {
                FilesInfoRequest typedRequest = (FilesInfoRequest) this.request;
                return AsyncMethodsClientImpl.C2(client, typedRequest);
            }
            case 16: {
                FilesRemoteRemoveRequest typedRequest = (FilesRemoteRemoveRequest) this.request;
                return AsyncMethodsClientImpl.T2(client, typedRequest);
            }
            case 17: {
                AdminUsersSessionResetRequest typedRequest = (AdminUsersSessionResetRequest) this.request;
                return AsyncMethodsClientImpl.s0(client, typedRequest);
            }
            case 18: {
                AdminUsersUnsupportedVersionsExportRequest typedRequest = (AdminUsersUnsupportedVersionsExportRequest)
                this.request;
                return AsyncMethodsClientImpl.L2(client, typedRequest);
            }
            case 19: {
                // Index 19 follows the same pattern as the others: one cast of the stored field,
                // then one static call taking the client first and the narrowed request second.
                DndEndDndRequest typedRequest = (DndEndDndRequest) this.request;
                return AsyncMethodsClientImpl.u(client, typedRequest);
            }
            case 20: {
                AdminInviteRequestsDenyRequest typedRequest = (AdminInviteRequestsDenyRequest) this.request;
                return AsyncMethodsClientImpl.S3(client, typedRequest);
            }
            case 21: {
                TeamAccessLogsRequest typedRequest = (TeamAccessLogsRequest) this.request;
                return AsyncMethodsClientImpl.n0(client, typedRequest);
            }
            case 22: {
                ChatAppendStreamRequest typedRequest = (ChatAppendStreamRequest) this.request;
                return AsyncMethodsClientImpl.G3(client, typedRequest);
            }
            case 23: {
                RemindersCompleteRequest typedRequest = (RemindersCompleteRequest) this.request;
                return AsyncMethodsClientImpl.m3(client, typedRequest);
            }
            case 24: {
                TeamPreferencesListRequest typedRequest = (TeamPreferencesListRequest) this.request;
                return AsyncMethodsClientImpl.l0(client, typedRequest);
            }
            case 25: {
                AdminConversationsGetTeamsRequest typedRequest = (AdminConversationsGetTeamsRequest) this.request;
                return AsyncMethodsClientImpl.I0(client, typedRequest);
            }
            case 26: {
                SearchMessagesRequest typedRequest = (SearchMessagesRequest) this.request;
                return AsyncMethodsClientImpl.K2(client, typedRequest);
            }
            case 27: {
                OpenIDConnectUserInfoRequest typedRequest = (OpenIDConnectUserInfoRequest) this.request;
                return AsyncMethodsClientImpl.i1(client, typedRequest);
            }
            case 28: {
                // Index 28 is the highest label; an index of 29 or above skips every case and
                // continues after the switch.
                AdminAppsClearResolutionRequest typedRequest = (AdminAppsClearResolutionRequest) this.request;
                return AsyncMethodsClientImpl.P2(client, typedRequest);
            }
        }
        // Reached only when methodIndex matches no label, for example 29, -1 or Integer.MAX_VALUE.
        // The request is then treated as a ChatPostEphemeralRequest, so an out-of-range index
        // paired with another request type fails here with ClassCastException rather than with an
        // index error. Reusing the name typedRequest is legal only because the case locals are
        // confined to their braces.
        ChatPostEphemeralRequest typedRequest = (ChatPostEphemeralRequest) request;
        // The bare name request refers to the same final field as this.request in the cases, since
        // no local or parameter shadows it.
        return AsyncMethodsClientImpl.w0(client, typedRequest);
    }
}
