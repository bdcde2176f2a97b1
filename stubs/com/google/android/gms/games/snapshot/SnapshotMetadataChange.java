/*
 * Stand-in for Play Games Services v2 (see README): the description a commit gives a saved game.
 */
package com.google.android.gms.games.snapshot;

public final class SnapshotMetadataChange {
    public final String description;

    SnapshotMetadataChange(String description) {
        this.description = description;
    }

    public static final class Builder {
        private String description;

        public Builder setDescription(String description) {
            this.description = description;
            return this;
        }

        public SnapshotMetadataChange build() {
            return new SnapshotMetadataChange(description);
        }
    }
}
