/*
 * Holds a client, a request and an int index, and when execute is called it forwards the client
 * and the request to one of thirty static methods on AsyncMethodsClientImpl chosen by the index.
 * It is built the same way as AsyncSlackMethodSupplier in this package, but its index table is
 * separate. Index 0 here expects an AdminAppsRequestsCancelRequest while the same index there
 * expects a ChatMeMessageRequest, so an index only has meaning together with the class that
 * receives it. Indexes 0 through 28 have explicit cases, and every other value goes to a
 * ConversationsRenameRequest call after the switch, with execute casting the stored request
 * without checking its class first.
 */
package app.slack;

import com.slack.api.methods.SlackApiRequest;
import com.slack.api.methods.SlackApiResponse;
import com.slack.api.methods.impl.AsyncExecutionSupplier;
import com.slack.api.methods.impl.AsyncMethodsClientImpl;
import com.slack.api.methods.request.admin.analytics.AdminAnalyticsGetFileRequest;
import com.slack.api.methods.request.admin.apps.AdminAppsActivitiesListRequest;
import com.slack.api.methods.request.admin.apps.AdminAppsConfigSetRequest;
import com.slack.api.methods.request.admin.apps.AdminAppsRequestsCancelRequest;
import com.slack.api.methods.request.admin.apps.AdminAppsUninstallRequest;
import com.slack.api.methods.request.admin.auth.policy.AdminAuthPolicyGetEntitiesRequest;
import com.slack.api.methods.request.admin.conversations.AdminConversationsUnarchiveRequest;
import com.slack.api.methods.request.admin.emoji.AdminEmojiListRequest;
import com.slack.api.methods.request.admin.emoji.AdminEmojiRemoveRequest;
import com.slack.api.methods.request.admin.functions.AdminFunctionsListRequest;
import com.slack.api.methods.request.admin.roles.AdminRolesRemoveAssignmentsRequest;
import com.slack.api.methods.request.admin.teams.AdminTeamsListRequest;
import com.slack.api.methods.request.admin.usergroups.AdminUsergroupsAddTeamsRequest;
import com.slack.api.methods.request.admin.users.AdminUsersInviteRequest;
import com.slack.api.methods.request.auth.teams.AuthTeamsListRequest;
import com.slack.api.methods.request.bookmarks.BookmarksListRequest;
import com.slack.api.methods.request.canvases.access.CanvasesAccessSetRequest;
import com.slack.api.methods.request.conversations.ConversationsListConnectInvitesRequest;
import com.slack.api.methods.request.conversations.ConversationsMembersRequest;
import com.slack.api.methods.request.conversations.ConversationsOpenRequest;
import com.slack.api.methods.request.conversations.ConversationsRenameRequest;
import com.slack.api.methods.request.entity.EntityPresentDetailsRequest;
import com.slack.api.methods.request.files.FilesDeleteRequest;
import com.slack.api.methods.request.reactions.ReactionsListRequest;
import com.slack.api.methods.request.search.SearchAllRequest;
import com.slack.api.methods.request.team.TeamIntegrationLogsRequest;
import com.slack.api.methods.request.team.external_teams.TeamExternalTeamsDisconnectRequest;
import com.slack.api.methods.request.team.profile.TeamProfileGetRequest;
import com.slack.api.methods.request.users.profile.UsersProfileSetRequest;
import com.slack.api.methods.request.workflows.WorkflowsUpdateStepRequest;

// Runs one of several async client calls, chosen by methodIndex.
public final class AsyncSlackMethodSupplierAlt implements AsyncExecutionSupplier {
    /**
     * Chooses the branch in execute; because the labels run without gaps from 0 to 28, values of
     * 29 and up and all negative values share the final path.
     */
    public final int methodIndex;
    /**
     * Forwarded as the first argument of every static call; the final modifier keeps all execute
     * calls on this one instance.
     */
    public final AsyncMethodsClientImpl client;
    /**
     * Typed as the common SlackApiRequest supertype so that one field serves every branch. Each
     * branch narrows it with a cast that throws ClassCastException when the runtime class differs,
     * and a null value passes through all casts unchanged.
     */
    public final SlackApiRequest request;

    /**
     * Performs no checks on the index or the request, so a bad pairing is found only when execute
     * runs; the fields are simply copied, and their assignment order has no effect.
     */
    public AsyncSlackMethodSupplierAlt(AsyncMethodsClientImpl client, SlackApiRequest request, int methodIndex) {
        this.methodIndex = methodIndex;
        this.client = client;
        this.request = request;
    }

    /**
     * Returns straight out of each case, so cases never run into one another, and the response
     * handed back is the one produced by the chosen static method.
     */
    @Override
    public final SlackApiResponse execute() {
        // Braces around each case body give every typedRequest local its own scope, which lets the
        // same name be declared once per case in this one method.
        switch (methodIndex) {
            case 0: {
                // With methodIndex 0 and an AdminAppsRequestsCancelRequest, this cast succeeds and
                // S receives the client and that same request object; with a
                // ConversationsOpenRequest instead, the cast fails before S is called.
                AdminAppsRequestsCancelRequest typedRequest = (AdminAppsRequestsCancelRequest) this.request;
                return AsyncMethodsClientImpl.S(client, typedRequest);
            }
            case 1: {
                ConversationsOpenRequest typedRequest = (ConversationsOpenRequest) this.request;
                return AsyncMethodsClientImpl.H2(client, typedRequest);
            }
            case 2: {
                AdminAppsConfigSetRequest typedRequest = (AdminAppsConfigSetRequest) this.request;
                return AsyncMethodsClientImpl.r(client, typedRequest);
            }
            case 3: {
                BookmarksListRequest typedRequest = (BookmarksListRequest) this.request;
                return AsyncMethodsClientImpl.b3(client, typedRequest);
            }
            case 4: {
                AdminTeamsListRequest typedRequest = (AdminTeamsListRequest) this.request;
                return AsyncMethodsClientImpl.b(client, typedRequest);
            }
            case 5: {
                AdminAuthPolicyGetEntitiesRequest typedRequest = (AdminAuthPolicyGetEntitiesRequest) this.request;
                return AsyncMethodsClientImpl.X3(client, typedRequest);
            }
            case 6: {
                AdminAppsActivitiesListRequest typedRequest = (AdminAppsActivitiesListRequest) this.request;
                return AsyncMethodsClientImpl.H0(client, typedRequest);
            }
            case 7: {
                ConversationsMembersRequest typedRequest = (ConversationsMembersRequest) this.request;
                // Trace for methodIndex 7: cases 0 to 6 are skipped, the request must be a
                // ConversationsMembersRequest, and J2's result becomes the result of execute.
                return AsyncMethodsClientImpl.J2(client, typedRequest);
            }
            case 8: {
                AdminUsersInviteRequest typedRequest = (AdminUsersInviteRequest) this.request;
                return AsyncMethodsClientImpl.R3(client, typedRequest);
            }
            case 9: {
                WorkflowsUpdateStepRequest typedRequest = (WorkflowsUpdateStepRequest) this.request;
                return AsyncMethodsClientImpl.R(client, typedRequest);
            }
            case 10: {
                TeamProfileGetRequest typedRequest = (TeamProfileGetRequest) this.request;
                return AsyncMethodsClientImpl.F0(client, typedRequest);
            }
            case 11: {
                SearchAllRequest typedRequest = (SearchAllRequest) this.request;
                return AsyncMethodsClientImpl.i3(client, typedRequest);
            }
            case 12: {
                AdminAppsUninstallRequest typedRequest = (AdminAppsUninstallRequest) this.request;
                return AsyncMethodsClientImpl.w2(client, typedRequest);
            }
            case 13: {
                AdminEmojiListRequest typedRequest = (AdminEmojiListRequest) this.request;
                return AsyncMethodsClientImpl.g0(client, typedRequest);
            }
            case 14: {
                AdminConversationsUnarchiveRequest typedRequest = (AdminConversationsUnarchiveRequest) this.request;
                return AsyncMethodsClientImpl.t(client, typedRequest);
            }
            case 15: {
                // The cast wraps onto the next line only because of its length; like every case,
                // it reads the same stored field.
                ConversationsListConnectInvitesRequest typedRequest = (ConversationsListConnectInvitesRequest)
                this.request;
                return AsyncMethodsClientImpl.A3(client, typedRequest);
            }
            case 16: {
                UsersProfileSetRequest typedRequest = (UsersProfileSetRequest) this.request;
                return AsyncMethodsClientImpl.Y2(client, typedRequest);
            }
            case 17: {
                CanvasesAccessSetRequest typedRequest = (CanvasesAccessSetRequest) this.request;
                return AsyncMethodsClientImpl.q0(client, typedRequest);
            }
            case 18: {
                AdminUsergroupsAddTeamsRequest typedRequest = (AdminUsergroupsAddTeamsRequest) this.request;
                return AsyncMethodsClientImpl.Q(client, typedRequest);
            }
            case 19: {
                FilesDeleteRequest typedRequest = (FilesDeleteRequest) this.request;
                return AsyncMethodsClientImpl.M(client, typedRequest);
            }
            case 20: {
                AdminEmojiRemoveRequest typedRequest = (AdminEmojiRemoveRequest) this.request;
                return AsyncMethodsClientImpl.G1(client, typedRequest);
            }
            case 21: {
                // Adding a request type means adding a label that is not already used here; a
                // repeated label would not compile, and reusing an index from the other supplier
                // class is harmless because the two tables are independent.
                TeamExternalTeamsDisconnectRequest typedRequest = (TeamExternalTeamsDisconnectRequest) this.request;
                return AsyncMethodsClientImpl.m2(client, typedRequest);
            }
            case 22: {
                ReactionsListRequest typedRequest = (ReactionsListRequest) this.request;
                return AsyncMethodsClientImpl.d0(client, typedRequest);
            }
            case 23: {
                TeamIntegrationLogsRequest typedRequest = (TeamIntegrationLogsRequest) this.request;
                return AsyncMethodsClientImpl.a3(client, typedRequest);
            }
            case 24: {
                AdminAnalyticsGetFileRequest typedRequest = (AdminAnalyticsGetFileRequest) this.request;
                return AsyncMethodsClientImpl.u0(client, typedRequest);
            }
            case 25: {
                AdminRolesRemoveAssignmentsRequest typedRequest = (AdminRolesRemoveAssignmentsRequest) this.request;
                return AsyncMethodsClientImpl.s3(client, typedRequest);
            }
            case 26: {
                AdminFunctionsListRequest typedRequest = (AdminFunctionsListRequest) this.request;
                return AsyncMethodsClientImpl.d1(client, typedRequest);
            }
            case 27: {
                AuthTeamsListRequest typedRequest = (AuthTeamsListRequest) this.request;
                return AsyncMethodsClientImpl.N1(client, typedRequest);
            }
            case 28: {
                // Index 28 is the last label; an index of 29 misses every case and continues after
                // the switch.
                EntityPresentDetailsRequest typedRequest = (EntityPresentDetailsRequest) this.request;
                return AsyncMethodsClientImpl.V1(client, typedRequest);
            }
        }
        // Default path for any unmatched index, for example -1 or 30. The request is assumed to be
        // a ConversationsRenameRequest, so an out-of-range index with any other request class ends
        // in ClassCastException here rather than in a range error.
        ConversationsRenameRequest typedRequest = (ConversationsRenameRequest) request;
        // The bare name request is the same final field used as this.request in the cases, since
        // nothing in execute shadows it.
        return AsyncMethodsClientImpl.V2(client, typedRequest);
    }
}
