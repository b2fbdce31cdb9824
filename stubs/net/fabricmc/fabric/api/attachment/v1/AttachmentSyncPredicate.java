// Stand-in for Fabric API, not the real thing: nothing is synced.
package net.fabricmc.fabric.api.attachment.v1;

public interface AttachmentSyncPredicate {
    static AttachmentSyncPredicate all() {
        return new AttachmentSyncPredicate() {};
    }
}
