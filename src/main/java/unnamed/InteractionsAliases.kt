package unnamed

/** SideSheetRunnable's names for the interaction screen and the holder that reaches it. */
typealias InteractionsFragment = InteractionsView

typealias InteractionsCallback = ViewHolderRef
