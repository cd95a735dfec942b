package com.salesforce.android.smi.ui.internal.screens.chatfeed

import com.salesforce.android.smi.ui.internal.screens.attachmentViewer.AttachmentViewerRouteShared
import com.salesforce.android.smi.ui.internal.screens.form.FormRouteShared
import com.salesforce.android.smi.ui.internal.screens.options.ConversationOptionsRouteShared
import com.salesforce.android.smi.ui.internal.screens.prechat.PreChatRouteShared

/**
 * The chat feed's view model, shared with the screens it opens.
 */
internal interface ChatFeedSharedViewModel :
    PreChatRouteShared, ConversationOptionsRouteShared, AttachmentViewerRouteShared, FormRouteShared
