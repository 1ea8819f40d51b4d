/*
 * Defers one Slack Web API call until execute() is invoked. The client, the request and an index
 * are fixed when the object is built, and execute() uses the index to choose one of thirty static
 * methods on AsyncMethodsClientImpl. It narrows the request to the type that branch expects and
 * passes the client and the request to that method. Whatever the method returns is handed back
 * unchanged. The index and the request's runtime type must agree, or the cast fails before any
 * client method runs.
 */
package app.slack;

import com.slack.api.methods.SlackApiRequest;
import com.slack.api.methods.SlackApiResponse;
import com.slack.api.methods.impl.AsyncExecutionSupplier;
import com.slack.api.methods.impl.AsyncMethodsClientImpl;
import com.slack.api.methods.request.admin.apps.AdminAppsApprovedListRequest;
import com.slack.api.methods.request.admin.conversations.AdminConversationsArchiveRequest;
import com.slack.api.methods.request.admin.conversations.AdminConversationsBulkArchiveRequest;
import com.slack.api.methods.request.admin.conversations.AdminConversationsDisconnectSharedRequest;
import com.slack.api.methods.request.admin.conversations.AdminConversationsLookupRequest;
import com.slack.api.methods.request.admin.conversations.AdminConversationsSetTeamsRequest;
import com.slack.api.methods.request.admin.conversations.restrict_access.AdminConversationsRestrictAccessAddGroupRequest;
import com.slack.api.methods.request.admin.conversations.restrict_access.AdminConversationsRestrictAccessRemoveGroupRequest;
import com.slack.api.methods.request.admin.invite_requests.AdminInviteRequestsApproveRequest;
import com.slack.api.methods.request.admin.teams.AdminTeamsAdminsListRequest;
import com.slack.api.methods.request.admin.users.AdminUsersRemoveRequest;
import com.slack.api.methods.request.admin.users.AdminUsersSetRegularRequest;
import com.slack.api.methods.request.admin.workflows.AdminWorkflowsCollaboratorsRemoveRequest;
import com.slack.api.methods.request.admin.workflows.AdminWorkflowsSearchRequest;
import com.slack.api.methods.request.chat.ChatDeleteScheduledMessageRequest;
import com.slack.api.methods.request.chat.ChatGetPermalinkRequest;
import com.slack.api.methods.request.chat.ChatScheduleMessageRequest;
import com.slack.api.methods.request.chat.ChatStartStreamRequest;
import com.slack.api.methods.request.dnd.DndInfoRequest;
import com.slack.api.methods.request.dnd.DndTeamInfoRequest;
import com.slack.api.methods.request.files.remote.FilesRemoteAddRequest;
import com.slack.api.methods.request.files.remote.FilesRemoteUpdateRequest;
import com.slack.api.methods.request.functions.FunctionsCompleteErrorRequest;
import com.slack.api.methods.request.team.TeamBillableInfoRequest;
import com.slack.api.methods.request.team.external_teams.TeamExternalTeamsListRequest;
import com.slack.api.methods.request.usergroups.UsergroupsListRequest;
import com.slack.api.methods.request.usergroups.UsergroupsUpdateRequest;
import com.slack.api.methods.request.users.UsersDeletePhotoRequest;
import com.slack.api.methods.request.users.UsersGetPresenceRequest;
import com.slack.api.methods.request.users.UsersListRequest;

public final class ApiMethodDispatcher implements AsyncExecutionSupplier {
	/**
	 * Passed as the first argument to the chosen static method rather than being called through,
	 * because every target is a static method on the same class.
	 */
	public final AsyncMethodsClientImpl client;
	/**
	 * Held as the general SlackApiRequest and narrowed only inside execute, so its runtime type
	 * must match the cast in whichever branch methodIndex selects.
	 */
	public final SlackApiRequest request;
	/**
	 * Cases cover 0 through 28; any other value, such as 29, 30 or -1, reaches the default branch
	 * instead of failing.
	 */
	public final int methodIndex;

	/**
	 * Stores the three values without checking them, so a mismatched index and request only shows
	 * up once execute runs.
	 */
	public ApiMethodDispatcher(AsyncMethodsClientImpl client, SlackApiRequest request, int methodIndex) {
		this.methodIndex = methodIndex;
		this.client = client;
		this.request = request;
	}

	// methodIndex selects which client call the request is passed to
	@Override
	public SlackApiResponse execute() {
		// All three fields are final, so repeated calls to execute repeat the same dispatch with
		// the same client and request.
		switch (this.methodIndex) {
			// In every branch the cast happens first: a request of the wrong type throws
			// ClassCastException out of execute, and the client method is never reached.
			case 0: return AsyncMethodsClientImpl.T0(this.client, ((AdminConversationsLookupRequest)this.request));
			case 1: return AsyncMethodsClientImpl.d3(this.client, ((TeamExternalTeamsListRequest)this.request));
			case 2: return AsyncMethodsClientImpl.O2(this.client, ((AdminConversationsBulkArchiveRequest)this.request));
			case 3: return AsyncMethodsClientImpl.i0(this.client, ((AdminUsersSetRegularRequest)this.request));
			case 4: return AsyncMethodsClientImpl.t2(this.client, ((AdminConversationsRestrictAccessRemoveGroupRequest)this.request));
			case 5: return AsyncMethodsClientImpl.C0(this.client, ((AdminConversationsRestrictAccessAddGroupRequest)this.request));
			case 6: return AsyncMethodsClientImpl.Z3(this.client, ((UsergroupsUpdateRequest)this.request));
			case 7: return AsyncMethodsClientImpl.F1(this.client, ((FunctionsCompleteErrorRequest)this.request));
			case 8: return AsyncMethodsClientImpl.L1(this.client, ((FilesRemoteAddRequest)this.request));
			case 9: return AsyncMethodsClientImpl.p0(this.client, ((TeamBillableInfoRequest)this.request));
			// For example, methodIndex 10 paired with a ChatGetPermalinkRequest ends here and
			// returns the response that y produces for this client and request.
			case 10: return AsyncMethodsClientImpl.y(this.client, ((ChatGetPermalinkRequest)this.request));
			case 11: return AsyncMethodsClientImpl.x1(this.client, ((FilesRemoteUpdateRequest)this.request));
			case 12: return AsyncMethodsClientImpl.G2(this.client, ((AdminTeamsAdminsListRequest)this.request));
			case 13: return AsyncMethodsClientImpl.r2(this.client, ((AdminUsersRemoveRequest)this.request));
			case 14: return AsyncMethodsClientImpl.b2(this.client, ((AdminConversationsSetTeamsRequest)this.request));
			case 15: return AsyncMethodsClientImpl.W2(this.client, ((AdminWorkflowsSearchRequest)this.request));
			case 16: return AsyncMethodsClientImpl.v2(this.client, ((ChatScheduleMessageRequest)this.request));
			case 17: return AsyncMethodsClientImpl.f(this.client, ((UsergroupsListRequest)this.request));
			case 18: return AsyncMethodsClientImpl.U(this.client, ((UsersListRequest)this.request));
			case 19: return AsyncMethodsClientImpl.W1(this.client, ((UsersGetPresenceRequest)this.request));
			case 20: return AsyncMethodsClientImpl.r1(this.client, ((AdminWorkflowsCollaboratorsRemoveRequest)this.request));
			case 21: return AsyncMethodsClientImpl.F(this.client, ((DndInfoRequest)this.request));
			case 22: return AsyncMethodsClientImpl.I1(this.client, ((AdminConversationsDisconnectSharedRequest)this.request));
			case 23: return AsyncMethodsClientImpl.K0(this.client, ((AdminInviteRequestsApproveRequest)this.request));
			case 24: return AsyncMethodsClientImpl.q3(this.client, ((AdminAppsApprovedListRequest)this.request));
			case 25: return AsyncMethodsClientImpl.Z1(this.client, ((AdminConversationsArchiveRequest)this.request));
			case 26: return AsyncMethodsClientImpl.y2(this.client, ((DndTeamInfoRequest)this.request));
			case 27: return AsyncMethodsClientImpl.M3(this.client, ((UsersDeletePhotoRequest)this.request));
			case 28: return AsyncMethodsClientImpl.z3(this.client, ((ChatStartStreamRequest)this.request));
			// Handles index 29 and every value outside 0 to 28. For example, -1 paired with a
			// ChatDeleteScheduledMessageRequest calls s1, while -1 paired with any other request
			// type throws ClassCastException.
			default: return AsyncMethodsClientImpl.s1(this.client, ((ChatDeleteScheduledMessageRequest)this.request));
		}
	}
}
