package app.ui.common

/** The paged list adapter the channel list builds on. */
typealias PagingAdapter<T, VH> = androidx.paging.PagingDataAdapter<T, VH>
