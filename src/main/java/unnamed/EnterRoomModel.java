package unnamed;


public class EnterRoomModel {
    public boolean i;
    public Object h;
    public int g;
    public int f;
    public String e;
    public Object d;
    public long b;
    public Object a;
    public Object a() {
        return a;
    }

    public long b() {
        return b;
    }

    public Object d() {
        return d;
    }

    public String e() {
        return e;
    }

    public int f() {
        return f;
    }

    public int g() {
        return g;
    }

    public Object h() {
        return h;
    }

    public boolean i() {
        return i;
    }
}
