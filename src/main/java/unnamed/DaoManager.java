package unnamed;


public class DaoManager {
    public static final DaoManager INSTANCE = new DaoManager();
    public static Object session;
    public Object VCertificationModelDao;
    public Object liveMonitorReportModelDao;
    public Object daoSession;

    private DaoManager() {
    }

    public Object getDaoSession() {
        return daoSession;
    }

    public static DaoManager getInstance() {
        return INSTANCE;
    }

    public static Object getSession() {
        return session;
    }
}
