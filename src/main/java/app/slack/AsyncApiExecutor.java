/*
 * Wraps one pending call on the Slack asynchronous methods client as an AsyncExecutionSupplier.
 * The constructor stores a client, a request and an integer index, and execute() uses the index to
 * pick one of thirty static helpers on AsyncMethodsClientImpl, casting the stored request to the
 * type that helper takes. Indexes 0 to 28 each name one helper, and every other value falls to the
 * users lookup-by-email branch, so the index and the request type must be chosen together.
 */
package app.slack;

import com.slack.api.methods.SlackApiRequest;
import com.slack.api.methods.SlackApiResponse;
import com.slack.api.methods.impl.AsyncExecutionSupplier;
import com.slack.api.methods.impl.AsyncMethodsClientImpl;
import com.slack.api.methods.request.admin.conversations.AdminConversationsBulkDeleteRequest;
import com.slack.api.methods.request.admin.conversations.AdminConversationsSetCustomRetentionRequest;
import com.slack.api.methods.request.admin.invite_requests.AdminInviteRequestsApprovedListRequest;
import com.slack.api.methods.request.admin.roles.AdminRolesAddAssignmentsRequest;
import com.slack.api.methods.request.admin.roles.AdminRolesListAssignmentsRequest;
import com.slack.api.methods.request.admin.usergroups.AdminUsergroupsRemoveChannelsRequest;
import com.slack.api.methods.request.admin.users.AdminUsersAssignRequest;
import com.slack.api.methods.request.admin.users.AdminUsersSessionGetSettingsRequest;
import com.slack.api.methods.request.admin.users.AdminUsersSessionInvalidateRequest;
import com.slack.api.methods.request.admin.users.AdminUsersSetAdminRequest;
import com.slack.api.methods.request.admin.workflows.AdminWorkflowsPermissionsLookupRequest;
import com.slack.api.methods.request.apps.manifest.AppsManifestDeleteRequest;
import com.slack.api.methods.request.assistant.threads.AssistantThreadsSetTitleRequest;
import com.slack.api.methods.request.auth.AuthTestRequest;
import com.slack.api.methods.request.bots.BotsInfoRequest;
import com.slack.api.methods.request.calls.CallsEndRequest;
import com.slack.api.methods.request.canvases.CanvasesCreateRequest;
import com.slack.api.methods.request.chat.ChatUnfurlRequest;
import com.slack.api.methods.request.conversations.ConversationsDeclineSharedInviteRequest;
import com.slack.api.methods.request.conversations.ConversationsHistoryRequest;
import com.slack.api.methods.request.conversations.ConversationsJoinRequest;
import com.slack.api.methods.request.dnd.DndSetSnoozeRequest;
import com.slack.api.methods.request.files.FilesCompleteUploadExternalRequest;
import com.slack.api.methods.request.files.FilesUploadV2Request;
import com.slack.api.methods.request.functions.FunctionsCompleteSuccessRequest;
import com.slack.api.methods.request.oauth.OAuthAccessRequest;
import com.slack.api.methods.request.stars.StarsRemoveRequest;
import com.slack.api.methods.request.users.UsersLookupByEmailRequest;
import com.slack.api.methods.request.users.UsersSetActiveRequest;
import com.slack.api.methods.request.workflows.WorkflowsStepCompletedRequest;

/**
 * Implementing AsyncExecutionSupplier lets an instance be handed to code that expects that
 * supplier; all of the work happens inside execute(), which returns whatever the selected helper
 * returns.
 */
public final class AsyncApiExecutor implements AsyncExecutionSupplier {

    /**
     * Passed unchanged as the first argument to every helper, so all branches run against the same
     * client.
     */
    public final AsyncMethodsClientImpl client;

    /**
     * Held as the general SlackApiRequest type; its real type must match the branch opIndex picks,
     * for example a ChatUnfurlRequest for index 4.
     */
    public final SlackApiRequest request;

    /**
     * Read only in execute(); being final, it fixes one branch per instance, so repeated execute()
     * calls always reach the same helper.
     */
    public final int opIndex;

    /**
     * The index is not checked against the request here, so a mismatch shows up only when
     * execute() runs.
     */
    public AsyncApiExecutor(AsyncMethodsClientImpl client, SlackApiRequest request, int opIndex) {
        this.opIndex = opIndex;
        this.client = client;
        this.request = request;
    }

    // Runs the client call selected by opIndex with the request cast to its type.
    @Override
    public final SlackApiResponse execute() {
        // Each cast runs before its helper is called, so a request of the wrong type throws
        // ClassCastException and the helper never runs, while a null request passes any cast and
        // reaches the helper as null.
        return switch (opIndex) {
            // Labels run without gaps from 0 to 28; renumbering a case changes which helper a
            // given index reaches, so indexes and request types must be kept in step wherever
            // instances are built.
            case 0 -> AsyncMethodsClientImpl.m(client, (AdminUsersAssignRequest) request);
            case 1 -> AsyncMethodsClientImpl.E1(client, (AdminRolesAddAssignmentsRequest) request);
            case 2 -> AsyncMethodsClientImpl.z(client, (OAuthAccessRequest) request);
            case 3 -> AsyncMethodsClientImpl.M0(client, (BotsInfoRequest) request);
            case 4 -> AsyncMethodsClientImpl.D2(client, (ChatUnfurlRequest) request);
            case 5 -> AsyncMethodsClientImpl.s2(client, (DndSetSnoozeRequest) request);
            case 6 -> AsyncMethodsClientImpl.o3(client, (FunctionsCompleteSuccessRequest) request);
            case 7 -> AsyncMethodsClientImpl.e(client, (AdminWorkflowsPermissionsLookupRequest) request);
            case 8 -> AsyncMethodsClientImpl.z1(client, (AdminUsergroupsRemoveChannelsRequest) request);
            case 9 -> AsyncMethodsClientImpl.f0(client, (AdminUsersSessionInvalidateRequest) request);
            case 10 -> AsyncMethodsClientImpl.c1(client, (WorkflowsStepCompletedRequest) request);
            case 11 -> AsyncMethodsClientImpl.Q1(client, (CanvasesCreateRequest) request);
            case 12 -> AsyncMethodsClientImpl.e3(client, (ConversationsDeclineSharedInviteRequest) request);
            case 13 -> AsyncMethodsClientImpl.V(client, (AppsManifestDeleteRequest) request);
            case 14 -> AsyncMethodsClientImpl.I2(client, (FilesUploadV2Request) request);
            case 15 -> AsyncMethodsClientImpl.c0(client, (AdminConversationsSetCustomRetentionRequest) request);
            case 16 -> AsyncMethodsClientImpl.h(client, (AdminRolesListAssignmentsRequest) request);
            case 17 -> AsyncMethodsClientImpl.l3(client, (AdminUsersSessionGetSettingsRequest) request);
            case 18 -> AsyncMethodsClientImpl.e0(client, (ConversationsJoinRequest) request);
            case 19 -> AsyncMethodsClientImpl.B0(client, (StarsRemoveRequest) request);
            // Example: opIndex 20 with a ConversationsHistoryRequest returns O's result, while the
            // same index with an AuthTestRequest fails at the cast.
            case 20 -> AsyncMethodsClientImpl.O(client, (ConversationsHistoryRequest) request);
            case 21 -> AsyncMethodsClientImpl.h0(client, (AuthTestRequest) request);
            case 22 -> AsyncMethodsClientImpl.j(client, (AdminConversationsBulkDeleteRequest) request);
            case 23 -> AsyncMethodsClientImpl.n2(client, (UsersSetActiveRequest) request);
            case 24 -> AsyncMethodsClientImpl.L(client, (AdminUsersSetAdminRequest) request);
            case 25 -> AsyncMethodsClientImpl.q2(client, (AssistantThreadsSetTitleRequest) request);
            case 26 -> AsyncMethodsClientImpl.H1(client, (CallsEndRequest) request);
            case 27 -> AsyncMethodsClientImpl.u1(client, (AdminInviteRequestsApprovedListRequest) request);
            case 28 -> AsyncMethodsClientImpl.L0(client, (FilesCompleteUploadExternalRequest) request);
            // Catches every unlisted index, including negatives and values of 29 or more, so
            // opIndex 29 and -1 both cast to UsersLookupByEmailRequest and call e1; no index is
            // left without a branch.
            default -> AsyncMethodsClientImpl.e1(client, (UsersLookupByEmailRequest) request);
        };
    }
}
