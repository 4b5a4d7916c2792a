/*
 * Groups integer resource identifiers as compile-time constants in nested holder classes, one per
 * kind of resource, none of which can be instantiated. No code runs beyond assigning these
 * constants. Styleable ties the rest together: its int arrays list attribute ids, most of them
 * equal to Attr constants, and its small int constants are positions inside those arrays. Every
 * field is static final with a constant initializer, so the compiler copies each value into every
 * caller, and a changed value reaches a caller only after that caller is recompiled.
 */
package unnamed;

/**
 * Inside this class and its nested classes, the simple names String and Integer mean the nested
 * holders declared below, not java.lang.String and java.lang.Integer, so any code added here that
 * needs the library types must write them fully qualified.
 */
public final class AppResources2 {
  /**
   * Private and empty, so no instance can be created from outside; members are reached statically.
   */
  private AppResources2() {
  }

  /**
   * Attribute ids. Within this class they rise in value from a to z and then on to A. Every one of
   * them except e is also an entry of some Styleable array.
   */
  public static final class Attr {
    /**
     * Declared first but largest in value, continuing after z (0x7f04030e). It is the last entry
     * of Styleable.w, at index 9.
     */
    public static final int A = 0x7f040384;

    /**
     * Same value as the last entry of Styleable.a, at index 2.
     */
    public static final int a = 0x7f040032;

    public static final int b = 0x7f040088;

    public static final int c = 0x7f0400b4;

    public static final int d = 0x7f0400d7;

    /**
     * The only Attr constant that no Styleable array in this class lists.
     */
    public static final int e = 0x7f0400fd;

    public static final int f = 0x7f040175;

    /**
     * g through l are six consecutive values and make up Styleable.p in the same order, so p[0] is
     * g and p[5] is l.
     */
    public static final int g = 0x7f040177;

    public static final int h = 0x7f040178;

    public static final int i = 0x7f040179;

    public static final int j = 0x7f04017a;

    public static final int k = 0x7f04017b;

    public static final int l = 0x7f04017c;

    public static final int m = 0x7f04017d;

    /**
     * m, n and o sit at indexes 6 to 8 of Styleable.w, between f at 5 and A at 9.
     */
    public static final int n = 0x7f04017e;

    public static final int o = 0x7f04017f;

    public static final int p = 0x7f0401a5;

    public static final int q = 0x7f0401a6;

    public static final int r = 0x7f0401e2;

    public static final int s = 0x7f0401e8;

    public static final int t = 0x7f0401e9;

    public static final int u = 0x7f0401ea;

    public static final int v = 0x7f040219;

    public static final int w = 0x7f040223;

    public static final int x = 0x7f040224;

    public static final int y = 0x7f0402ca;

    /**
     * Second entry of Styleable.e, after r.
     */
    public static final int z = 0x7f04030e;

    private Attr() {}
  }

  /**
   * Colour ids. a to k run consecutively from 0x7f0600c6 to 0x7f0600d0, and no array in this class
   * refers to any of them.
   */
  public static final class Color2 {
    public static final int a = 0x7f0600c6;

    public static final int b = 0x7f0600c7;

    public static final int c = 0x7f0600c8;

    public static final int d = 0x7f0600c9;

    public static final int e = 0x7f0600ca;

    public static final int f = 0x7f0600cb;

    public static final int g = 0x7f0600cc;

    public static final int h = 0x7f0600cd;

    public static final int i = 0x7f0600ce;

    public static final int j = 0x7f0600cf;

    public static final int k = 0x7f0600d0;

    public static final int l = 0x7f06023d;

    public static final int m = 0x7f06023e;

    public static final int n = 0x7f06029d;

    public static final int o = 0x7f0602a0;

    private Color2() {}
  }

  /**
   * Dimension ids. a to g and h to v form two consecutive runs.
   */
  public static final class Dimen {
    public static final int a = 0x7f07008b;

    public static final int b = 0x7f07008c;

    public static final int c = 0x7f07008d;

    public static final int d = 0x7f07008e;

    public static final int e = 0x7f07008f;

    public static final int f = 0x7f070090;

    public static final int g = 0x7f070091;

    public static final int h = 0x7f070240;

    public static final int i = 0x7f070241;

    public static final int j = 0x7f070242;

    public static final int k = 0x7f070243;

    public static final int l = 0x7f070244;

    public static final int m = 0x7f070245;

    public static final int n = 0x7f070246;

    public static final int o = 0x7f070247;

    public static final int p = 0x7f070248;

    public static final int q = 0x7f070249;

    public static final int r = 0x7f07024a;

    public static final int s = 0x7f07024b;

    public static final int t = 0x7f07024c;

    public static final int u = 0x7f07024d;

    public static final int v = 0x7f07024e;

    private Dimen() {}
  }

  /**
   * Values rise from a to z and then keep rising through A to G. For example, z is 0x7f0802e4 and
   * A is 0x7f0802e5, so the upper-case names continue the sequence instead of starting a new one.
   */
  public static final class Drawable2 {
    public static final int A = 0x7f0802e5;

    public static final int B = 0x7f0802e6;

    public static final int C = 0x7f0802e9;

    public static final int D = 0x7f0802eb;

    public static final int E = 0x7f0802ec;

    public static final int F = 0x7f0802f6;

    public static final int G = 0x7f0802f9;

    public static final int a = 0x7f08011c;

    public static final int b = 0x7f08011d;

    public static final int c = 0x7f08011e;

    public static final int d = 0x7f08011f;

    public static final int e = 0x7f080120;

    public static final int f = 0x7f080121;

    public static final int g = 0x7f080122;

    public static final int h = 0x7f080123;

    public static final int i = 0x7f080124;

    public static final int j = 0x7f080125;

    public static final int k = 0x7f080126;

    public static final int l = 0x7f080127;

    public static final int m = 0x7f080128;

    public static final int n = 0x7f080129;

    public static final int o = 0x7f08012a;

    public static final int p = 0x7f08012b;

    public static final int q = 0x7f08012c;

    public static final int r = 0x7f08012d;

    public static final int s = 0x7f08012e;

    public static final int t = 0x7f0801a5;

    public static final int u = 0x7f0801a6;

    public static final int v = 0x7f0802d7;

    public static final int w = 0x7f0802e1;

    public static final int x = 0x7f0802e2;

    public static final int y = 0x7f0802e3;

    public static final int z = 0x7f0802e4;

    private Drawable2() {}
  }

  /**
   * The same ordering as Drawable2: a to z, then A to Q, all ascending. z is 0x7f09090a and A is
   * 0x7f09090e.
   */
  public static final class Id {
    public static final int A = 0x7f09090e;

    public static final int B = 0x7f09090f;

    public static final int C = 0x7f090910;

    public static final int D = 0x7f090a00;

    public static final int E = 0x7f090a0a;

    public static final int F = 0x7f090a0b;

    public static final int G = 0x7f090b79;

    public static final int H = 0x7f090b7a;

    public static final int I = 0x7f090bbc;

    public static final int J = 0x7f090bbd;

    public static final int K = 0x7f090bbe;

    public static final int L = 0x7f090bcd;

    public static final int M = 0x7f090bcf;

    public static final int N = 0x7f090bf3;

    public static final int O = 0x7f090bfa;

    public static final int P = 0x7f090c13;

    public static final int Q = 0x7f090f26;

    public static final int a = 0x7f090042;

    public static final int b = 0x7f090044;

    public static final int c = 0x7f090045;

    public static final int d = 0x7f09004b;

    public static final int e = 0x7f09004c;

    public static final int f = 0x7f09006c;

    public static final int g = 0x7f09006d;

    public static final int h = 0x7f09008d;

    public static final int i = 0x7f090091;

    public static final int j = 0x7f0900c7;

    public static final int k = 0x7f0900d6;

    public static final int l = 0x7f0901b2;

    public static final int m = 0x7f090242;

    public static final int n = 0x7f0902a0;

    public static final int o = 0x7f090381;

    public static final int p = 0x7f090455;

    public static final int q = 0x7f09045a;

    public static final int r = 0x7f09045b;

    public static final int s = 0x7f090476;

    public static final int t = 0x7f090490;

    public static final int u = 0x7f090737;

    public static final int v = 0x7f090750;

    public static final int w = 0x7f090755;

    public static final int x = 0x7f090757;

    public static final int y = 0x7f090909;

    public static final int z = 0x7f09090a;

    private Id() {}
  }

  public static final class Integer {
    public static final int a = 0x7f0a0010;

    public static final int b = 0x7f0a0020;

    private Integer() {}
  }

  public static final class Layout2 {
    public static final int a = 0x7f0c03c2;

    public static final int b = 0x7f0c03c3;

    public static final int c = 0x7f0c03cb;

    public static final int d = 0x7f0c03cf;

    public static final int e = 0x7f0c03d8;

    public static final int f = 0x7f0c03d9;

    private Layout2() {}
  }

  /**
   * String.a holds the same value as StringResources.String.a, so both constants name one entry.
   */
  public static final class String {
    public static final int a = 0x7f11006d;

    public static final int b = 0x7f1101c7;

    public static final int c = 0x7f1101c8;

    public static final int d = 0x7f1101c9;

    public static final int e = 0x7f1101ca;

    public static final int f = 0x7f1101cb;

    public static final int g = 0x7f1101cc;

    public static final int h = 0x7f1101cd;

    public static final int i = 0x7f1101ce;

    public static final int j = 0x7f1101cf;

    public static final int k = 0x7f1101d0;

    public static final int l = 0x7f1101d1;

    public static final int m = 0x7f1101d2;

    public static final int n = 0x7f1101d3;

    public static final int o = 0x7f1101d4;

    public static final int p = 0x7f1101d5;

    public static final int q = 0x7f1101d6;

    public static final int r = 0x7f1101d7;

    public static final int s = 0x7f1101d8;

    public static final int t = 0x7f110d8d;

    private String() {}
  }

  /**
   * Style ids. a to e lie close together, followed by f, g and then h.
   */
  public static final class Style {
    public static final int a = 0x7f1201a6;

    public static final int b = 0x7f1201a7;

    public static final int c = 0x7f1201a9;

    public static final int d = 0x7f1201ac;

    public static final int e = 0x7f1201ae;

    public static final int f = 0x7f12029a;

    public static final int g = 0x7f12029b;

    public static final int h = 0x7f120303;

    private Style() {}
  }

  /**
   * Holds two kinds of members: int arrays of attribute ids, and plain int positions. Each group
   * of positions counts up from zero, and its size equals the length of one or more of the arrays.
   * Moving an entry inside an array therefore changes what any position used with that array
   * reads.
   */
  public static final class Styleable {
    /**
     * A to G take the values 3 to 9 and continue x, y and z (0 to 2). Together the ten values
     * cover the indexes of the ten-entry array w.
     */
    public static final int A = 3;

    public static final int B = 4;

    public static final int C = 5;

    public static final int D = 6;

    public static final int E = 7;

    public static final int F = 8;

    public static final int G = 9;

    public static final int I = 0;

    public static final int J = 1;

    public static final int K = 2;

    public static final int L = 3;

    public static final int M = 4;

    public static final int N = 5;

    public static final int O = 6;

    public static final int P = 7;

    public static final int Q = 8;

    public static final int R = 9;

    public static final int S = 10;

    public static final int T = 11;

    /**
     * V and W (0 and 1) fit a two-entry array such as U or e.
     */
    public static final int V = 0;

    public static final int W = 1;

    /**
     * Y, Z and a0 run from 0 to 2. Applied to X, a0 = 2 reads Attr.q.
     */
    public static final int Y = 0;

    public static final int Z = 1;

    public static final int a0 = 2;

    /**
     * b, c and d run from 0 to 2. Applied to array a, d = 2 reads 0x7f040032, the value of Attr.a.
     */
    public static final int b = 0;

    public static final int c = 1;

    /**
     * c0, d0 and e0 run from 0 to 2. Applied to b0, e0 = 2 reads Attr.y.
     */
    public static final int c0 = 0;

    public static final int d = 2;

    public static final int d0 = 1;

    public static final int e0 = 2;

    public static final int f = 0;

    public static final int g = 1;

    /**
     * i to o run from 0 to 6, seven positions, which is the length of h. At i = 0, h holds
     * 0x10100b3, its only entry that is not an Attr value.
     */
    public static final int i = 0;

    public static final int j = 1;

    public static final int k = 2;

    public static final int l = 3;

    public static final int m = 4;

    public static final int n = 5;

    public static final int o = 6;

    /**
     * q to v run from 0 to 5, matching the six entries of p. Applied to p, u = 4 reads Attr.k.
     */
    public static final int q = 0;

    public static final int r = 1;

    public static final int s = 2;

    public static final int t = 3;

    public static final int u = 4;

    public static final int v = 5;

    public static final int x = 0;

    public static final int y = 1;

    public static final int z = 2;

    /**
     * Entries of these arrays that start with 0x7f equal Attr constants, and no other entry
     * appears anywhere else in this class. Entry order matters, because the position constants
     * above count into it.
     */
    public static final int[] a = {0x10101a5, 0x101031f, 0x7f040032};

    public static final int[] e = {0x7f0401e2, 0x7f04030e};

    /**
     * h lists one entry outside Attr, followed by Attr.s, t, u, v, w and x at indexes 1 to 6.
     */
    public static final int[] h = {0x10100b3, 0x7f0401e8, 0x7f0401e9, 0x7f0401ea, 0x7f040219, 0x7f040223, 0x7f040224};

    public static final int[] p = {0x7f040177, 0x7f040178, 0x7f040179, 0x7f04017a, 0x7f04017b, 0x7f04017c};

    /**
     * w lists five entries outside Attr first, then Attr.f, m, n, o and A at indexes 5 to 9.
     */
    public static final int[] w = {0x1010532, 0x1010533, 0x101053f, 0x101056f, 0x1010570, 0x7f040175, 0x7f04017d, 0x7f04017e, 0x7f04017f, 0x7f040384};

    /**
     * None of H's twelve entries matches an Attr constant.
     */
    public static final int[] H = {0x101019d, 0x101019e, 0x10101a1, 0x10101a2, 0x10101a3, 0x10101a4, 0x1010201, 0x101020b, 0x1010510, 0x1010511, 0x1010512, 0x1010513};

    /**
     * U[0] has the same value as a[0].
     */
    public static final int[] U = {0x10101a5, 0x1010514};

    /**
     * In order: Attr.c, Attr.p, Attr.q.
     */
    public static final int[] X = {0x7f0400b4, 0x7f0401a5, 0x7f0401a6};

    /**
     * In order: Attr.b, Attr.d, Attr.y.
     */
    public static final int[] b0 = {0x7f040088, 0x7f0400d7, 0x7f0402ca};

    private Styleable() {}
  }
}
