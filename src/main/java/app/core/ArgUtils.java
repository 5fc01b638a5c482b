package app.core;

@d.i_2(bv = {1, 0, 3}, d1 = "\0\f\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0003\u0018\0 \u00032\u00020\u0001:\u0001\u0003B\u0005\u00a2\u0006\u0002\u0010\u0002\u00a8\u0006\u0004", d2 = {"Ldev/firebase/appdistribution/ArgUtils;",
        "", "()V", "Companion", "app_release"}, k = 1, mv = {1, 1, 15})
public final class ArgUtils {
    public static final Companion Companion = new Companion(null);

    public static final String getInvitationToken() {
        return "invitation_token";
    }

    public static final String getProjectId() {
        return "project_id";
    }

    public static final class Companion {
        public Companion(d.z.c.f marker) {}

        public final String getInvitationToken() {
            ArgUtils.getInvitationToken();
            return "invitation_token";
        }

        public final String getProjectId() {
            ArgUtils.getProjectId();
            return "project_id";
        }
    }
}
