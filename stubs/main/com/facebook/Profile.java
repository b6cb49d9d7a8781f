package com.facebook;

import java.util.ArrayList;

/** Stand-in for the Facebook SDK's Profile: the signed-in user's id and name; a change of the current one tells every started ProfileTracker. */
public class Profile {
    private static Profile current;
    private final String id;
    private final String name;

    public Profile(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public static Profile getCurrentProfile() {
        return current;
    }

    public static void setCurrentProfile(Profile profile) {
        Profile old = current;
        current = profile;
        for (ProfileTracker t : new ArrayList<>(ProfileTracker.started))
            t.onCurrentProfileChanged(old, profile);
    }
}
