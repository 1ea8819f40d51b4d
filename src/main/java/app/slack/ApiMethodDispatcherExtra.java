/*
 * Wraps one deferred Slack Web API call in the same way as ApiMethodDispatcher, but over a
 * different set of twenty request types. Construction fixes a client, a request and an index.
 * execute() switches on the index, casts the request to the type that branch expects, and returns
 * the result of the matching static method on AsyncMethodsClientImpl unchanged.
 */
package app.slack;

import com.slack.api.methods.SlackApiRequest;
import com.slack.api.methods.SlackApiResponse;
import com.slack.api.methods.impl.AsyncExecutionSupplier;
import com.slack.api.methods.impl.AsyncMethodsClientImpl;
import com.slack.api.methods.request.admin.conversations.AdminConversationsDeleteRequest;
import com.slack.api.methods.request.admin.conversations.AdminConversationsRemoveCustomRetentionRequest;
import com.slack.api.methods.request.admin.conversations.restrict_access.AdminConversationsRestrictAccessListGroupsRequest;
import com.slack.api.methods.request.admin.emoji.AdminEmojiRenameRequest;
import com.slack.api.methods.request.admin.invite_requests.AdminInviteRequestsListRequest;
import com.slack.api.methods.request.admin.usergroups.AdminUsergroupsAddChannelsRequest;
import com.slack.api.methods.request.admin.users.AdminUsersSessionListRequest;
import com.slack.api.methods.request.admin.users.AdminUsersSetExpirationRequest;
import com.slack.api.methods.request.admin.workflows.AdminWorkflowsCollaboratorsAddRequest;
import com.slack.api.methods.request.bookmarks.BookmarksEditRequest;
import com.slack.api.methods.request.canvases.CanvasesEditRequest;
import com.slack.api.methods.request.conversations.ConversationsKickRequest;
import com.slack.api.methods.request.conversations.canvases.ConversationsCanvasesCreateRequest;
import com.slack.api.methods.request.conversations.request_shared_invite.ConversationsRequestSharedInviteDenyRequest;
import com.slack.api.methods.request.files.FilesListRequest;
import com.slack.api.methods.request.files.FilesRevokePublicURLRequest;
import com.slack.api.methods.request.oauth.OAuthV2AccessRequest;
import com.slack.api.methods.request.rtm.RTMConnectRequest;
import com.slack.api.methods.request.users.discoverable_contacts.UsersDiscoverableContactsLookupRequest;
import com.slack.api.methods.request.users.profile.UsersProfileGetRequest;

public final class ApiMethodDispatcherExtra implements AsyncExecutionSupplier {
	/**
	 * Every branch passes this client as the first argument of a static method rather than calling
	 * through it.
	 */
	public final AsyncMethodsClientImpl client;
	/**
	 * Narrowed by the cast in the chosen branch, so its runtime type has to match the type paired
	 * with methodIndex.
	 */
	public final SlackApiRequest request;
	/**
	 * Explicit cases run from 0 to 18; 19 and every other value, negative ones included, go to the
	 * default branch.
	 */
	public final int methodIndex;

	/**
	 * Nothing is validated here, so a wrong pairing of index and request only fails later, inside
	 * execute.
	 */
	public ApiMethodDispatcherExtra(AsyncMethodsClientImpl client, SlackApiRequest request, int methodIndex) {
		this.methodIndex = methodIndex;
		this.client = client;
		this.request = request;
	}

	// methodIndex selects which client call the request is passed to
	@Override
	public SlackApiResponse execute() {
		// Because the fields never change, each call to execute dispatches the same request to the
		// same method again.
		switch (this.methodIndex) {
			// A cast that does not match throws ClassCastException from execute before the client
			// method runs; a matching cast hands over the request unchanged.
			case 0: return AsyncMethodsClientImpl.M1(this.client, ((UsersProfileGetRequest)this.request));
			case 1: return AsyncMethodsClientImpl.n1(this.client, ((UsersDiscoverableContactsLookupRequest)this.request));
			case 2: return AsyncMethodsClientImpl.Y0(this.client, ((ConversationsRequestSharedInviteDenyRequest)this.request));
			case 3: return AsyncMethodsClientImpl.T3(this.client, ((CanvasesEditRequest)this.request));
			case 4: return AsyncMethodsClientImpl.J0(this.client, ((FilesRevokePublicURLRequest)this.request));
			case 5: return AsyncMethodsClientImpl.G0(this.client, ((AdminConversationsRestrictAccessListGroupsRequest)this.request));
			case 6: return AsyncMethodsClientImpl.E3(this.client, ((AdminConversationsRemoveCustomRetentionRequest)this.request));
			case 7: return AsyncMethodsClientImpl.y3(this.client, ((BookmarksEditRequest)this.request));
			case 8: return AsyncMethodsClientImpl.k0(this.client, ((AdminConversationsDeleteRequest)this.request));
			case 9: return AsyncMethodsClientImpl.h2(this.client, ((AdminWorkflowsCollaboratorsAddRequest)this.request));
			case 10: return AsyncMethodsClientImpl.k(this.client, ((FilesListRequest)this.request));
			// For example, methodIndex 11 paired with an OAuthV2AccessRequest arrives here and
			// returns what O3 yields for this client and request.
			case 11: return AsyncMethodsClientImpl.O3(this.client, ((OAuthV2AccessRequest)this.request));
			case 12: return AsyncMethodsClientImpl.d2(this.client, ((ConversationsKickRequest)this.request));
			case 13: return AsyncMethodsClientImpl.Q3(this.client, ((AdminUsersSetExpirationRequest)this.request));
			case 14: return AsyncMethodsClientImpl.B(this.client, ((AdminUsersSessionListRequest)this.request));
			case 15: return AsyncMethodsClientImpl.P0(this.client, ((AdminUsergroupsAddChannelsRequest)this.request));
			case 16: return AsyncMethodsClientImpl.c(this.client, ((AdminEmojiRenameRequest)this.request));
			case 17: return AsyncMethodsClientImpl.i2(this.client, ((ConversationsCanvasesCreateRequest)this.request));
			case 18: return AsyncMethodsClientImpl.M2(this.client, ((RTMConnectRequest)this.request));
			// Catches 19 and anything outside 0 to 18. A request that is not an
			// AdminInviteRequestsListRequest makes the cast throw ClassCastException, so r0 is not
			// called.
			default: return AsyncMethodsClientImpl.r0(this.client, ((AdminInviteRequestsListRequest)this.request));
		}
	}
}
