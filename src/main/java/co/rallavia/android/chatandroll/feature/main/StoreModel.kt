/*
 * Mutable holder whose fields start as zero and empty strings.
 */
package co.rallavia.android.chatandroll.feature.main

/** One app card of the store dialog: its icon, its name and its store link. */
class StoreModel {
    var itemimg = 0
    var itemname = ""
    var itemlink = ""
}
