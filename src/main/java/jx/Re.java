/*
 * Compiles a pattern string by recursive descent into a tree of anonymous Node objects, then
 * matches by backtracking in continuation-passing style. Parsing runs from the constructor through
 * parseAlternation, seq, quant and atom, all advancing the shared cursor pos over src, with atom
 * recursing back into parseAlternation for parentheses. At match time a node calls its
 * continuation with the position after what it consumed; a result of -1 sends control back so an
 * earlier node can try its next option. matchAt and matches differ only in the final continuation
 * they supply.
 */
package jx;

import java.util.Vector;

/**
 * Backtracking regex engine. Supports:
 *  literals, escapes (\d \w \s \D \W \S \n \t \. ...),
 *  char classes [...] with ranges and negation, . ^ $,
 *  groups ( ) (?: ), alternation |,
 *  quantifiers ? * + {n} {n,} {n,m} and lazy variants.
 * Group capture is ignored (only used for alternation grouping).
 */
public final class Re {

    /**
     * Pattern text being parsed; it is read only during construction.
     */
    String src;
    /**
     * Parse cursor shared by every parse method; after a successful constructor it equals
     * src.length().
     */
    int pos;
    Node root;
    int groups;
    String in;

    /**
     * A node never returns its own end directly: the value it returns is whatever the final
     * continuation produced, so a later failure propagates back as -1.
     */
    abstract static class Node {
        /** Try to match at pos, run continuation, return new pos or -1. */
        abstract int match(String s, int i, Continuation k);
    }

    /**
     * The rest of the match after a node. It receives the index where that node stopped and
     * returns the overall end or -1, which makes the caller backtrack.
     */
    interface Continuation {
        int run(int i);
    }

    /**
     * If parsing stops before the end, the pattern had an unmatched ')'. For example, "a)b" makes
     * seq stop at ')' and the constructor throws.
     */
    public Re(String p) {
        src = p;
        pos = 0;
        root = parseAlternation();
        if (pos < src.length())
            throw new RuntimeException("regex: " + p);
    }

    /**
     * Branches are tried left to right, and the first whose continuation succeeds wins. For "a|ab"
     * against "ab" with a full-match continuation, "a" ends at 1, the continuation rejects that,
     * and "ab" is tried next.
     */
    Node parseAlternation() {
        Vector<Node> alts = new Vector<Node>();
        alts.addElement(seq());
        while (pos < src.length() && src.charAt(pos) == '|') {
            pos++;
            alts.addElement(seq());
        }
        // A single branch is returned unwrapped, so no alternation node is added.
        if (alts.size() == 1)
            return (Node) alts.elementAt(0);
        final Node[] a = new Node[alts.size()];
        alts.copyInto(a);
        return new Node() {
            int match(String s, int i, Continuation k) {
                for (int x = 0; x < a.length; x++) {
                    int r = a[x].match(s, i, k);
                    if (r >= 0)
                        return r;
                }
                return -1;
            }
        };
    }

    /**
     * Collects quantified atoms until '|', ')' or the end of the pattern. An empty branch, as in
     * "a|", has zero nodes and matches the empty string because matchSequence then calls k at
     * once.
     */
    Node seq() {
        Vector<Node> items = new Vector<Node>();
        while (pos < src.length()) {
            char c = src.charAt(pos);
            if (c == '|' || c == ')')
                break;
            items.addElement(quant(atom()));
        }
        Node n[] = new Node[items.size()];
        items.copyInto(n);
        return new Node() {
            int match(String s, int i, Continuation k) {
                return matchSequence(n, 0, s, i, k);
            }
        };
    }

    /**
     * Chains the nodes: node idx gets a continuation that matches node idx+1, and the last one
     * hands off to k. A failure in a later node returns -1 into an earlier node, which then tries
     * its next choice.
     */
    static int matchSequence(final Node n[], final int idx, final String s, final int i, final Continuation k) {
        if (idx == n.length)
            return k.run(i);
        return n[idx].match(s, i, new Continuation() {
            public int run(int i2) {
                return matchSequence(n, idx + 1, s, i2, k);
            }
        });
    }

    /**
     * Reads an optional quantifier after an atom. If a '{' has no '}' or a non-numeric body, the
     * brace is left unconsumed, so "a{x}" parses '{' as a literal atom next.
     */
    Node quant(Node a) {
        if (pos >= src.length())
            return a;
        char c = src.charAt(pos);
        int min = 1, max = 1;
        if (c == '*') {
            min = 0;
            max = Integer.MAX_VALUE;
            pos++;
        } else if (c == '+') {
            min = 1;
            max = Integer.MAX_VALUE;
            pos++;
        } else if (c == '?') {
            min = 0;
            max = 1;
            pos++;
        } else if (c == '{') {
            int end = src.indexOf('}', pos);
            if (end < 0)
                return a;
            String body = src.substring(pos + 1, end);
            int comma = body.indexOf(',');
            try {
                if (comma < 0)
                    min = max = Integer.parseInt(body);
                else {
                    min = Integer.parseInt(body.substring(0, comma));
                    String rest = body.substring(comma + 1);
                    // "{2,}" gives min 2 and max unbounded; "{2,5}" gives min 2 and max 5.
                    max = rest.length() == 0 ? Integer.MAX_VALUE : Integer.parseInt(rest);
                }
            } catch (NumberFormatException e) {
                return a;
            }
            pos = end + 1;
        } else
            return a;
        // A following '?' selects lazy matching. A following '+' is consumed and then matched the
        // same as greedy.
        boolean lazy = false;
        if (pos < src.length() && src.charAt(pos) == '?') {
            lazy = true;
            pos++;
        } else if (pos < src.length() && src.charAt(pos) == '+') {
            pos++;
        }
        final int fmn = min, fmx = max;
        final boolean fl = lazy;
        final Node an = a;
        return new Node() {
            int match(String s, int i, Continuation k) {
                return matchRepeat(an, fmn, fmx, fl, 0, s, i, k);
            }
        };
    }

    /**
     * cnt counts repetitions done so far. Greedy mode tries one more repetition before handing off
     * to k; lazy mode hands off first once min is reached. Example: greedy a{2,3} on "aaaa" goes
     * cnt 0, 1, 2, 3, and at cnt == mx it calls k(3).
     */
    static int matchRepeat(final Node a, final int mn, final int mx, final boolean lazy, final int cnt,
            final String s, final int i, final Continuation k) {
        if (lazy) {
            if (cnt >= mn) {
                int r = k.run(i);
                if (r >= 0)
                    return r;
            }
            if (cnt < mx) {
                return a.match(s, i, new Continuation() {
                    public int run(int i2) {
                        if (i2 == i && cnt >= mn)
                            return -1; // avoid zero-width loop
                        return matchRepeat(a, mn, mx, lazy, cnt + 1, s, i2, k);
                    }
                });
            }
            return -1;
        } else {
            if (cnt < mx) {
                int r = a.match(s, i, new Continuation() {
                    public int run(int i2) {
                        // Same zero-width guard as the lazy branch: an iteration that consumed
                        // nothing after the minimum is refused, so patterns like (a*)* cannot
                        // recurse forever.
                        if (i2 == i && cnt >= mn)
                            return -1;
                        return matchRepeat(a, mn, mx, lazy, cnt + 1, s, i2, k);
                    }
                });
                if (r >= 0)
                    return r;
            }
            if (cnt >= mn)
                return k.run(i);
            return -1;
        }
    }

    /**
     * Consumes one pattern character. A group returns its inner node directly, so parentheses add
     * no node of their own. A character such as '*' at the start of a branch falls through to a
     * literal.
     */
    Node atom() {
        char c = src.charAt(pos++);
        if (c == '(') {
            if (src.startsWith("?:", pos))
                pos += 2;
            else
                groups++;
            Node inner = parseAlternation();
            if (pos < src.length() && src.charAt(pos) == ')')
                pos++;
            else
                throw new RuntimeException("regex: missing )");
            return inner;
        }
        // '^' and '$' test absolute positions in s, not line boundaries and not the start index
        // given to matchAt.
        if (c == '^')
            return new Node() {
                int match(String s, int i, Continuation k) {
                    return i == 0 ? k.run(i) : -1;
                }
            };
        if (c == '$')
            return new Node() {
                int match(String s, int i, Continuation k) {
                    return i == s.length() ? k.run(i) : -1;
                }
            };
        // '.' matches any character except '\n'.
        if (c == '.')
            return one(null, false, null);
        if (c == '[')
            return parseClass();
        if (c == '\\')
            return parseEscape();
        return one(String.valueOf(c), false, null);
    }

    /**
     * A pattern ending in a lone backslash makes this charAt throw
     * StringIndexOutOfBoundsException.
     */
    Node parseEscape() {
        char c = src.charAt(pos++);
        switch (c) {
        case 'd':
            return one(null, false, "d");
        case 'D':
            return one(null, true, "d");
        case 'w':
            return one(null, false, "w");
        case 'W':
            return one(null, true, "w");
        case 's':
            return one(null, false, "s");
        case 'S':
            return one(null, true, "s");
        case 'A':
            return new Node() {
                int match(String s, int i, Continuation k) {
                    return i == 0 ? k.run(i) : -1;
                }
            };
        case 'Z':
        case 'z':
            return new Node() {
                int match(String s, int i, Continuation k) {
                    return i == s.length() ? k.run(i) : -1;
                }
            };
        default:
            // \. \n \t \r \f and other escaped literals
            char l = unescape(c);
            return one(String.valueOf(l), false, null);
        }
    }

    /**
     * Only n, t, r and f map to control characters; any other character stands for itself, so "\."
     * is '.'.
     */
    static char unescape(char c) {
        return c == 'n' ? '\n' : c == 't' ? '\t' : c == 'r' ? '\r' : c == 'f' ? '\f' : c;
    }

    /**
     * Checks ASCII only. Any name other than "d" or "w" is treated as whitespace, including
     * vertical tab 0x0B.
     */
    static boolean matchPredefined(String what, char c) {
        if (what.equals("d"))
            return c >= '0' && c <= '9';
        if (what.equals("w"))
            return (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9') || c == '_';
        return c == ' ' || c == '\t' || c == '\n' || c == '\r' || c == '\f' || c == 0x0B;
    }

    /**
     * Matches one character. lit is a literal, pre is a class name that neg inverts, and with both
     * null it behaves like '.'. Every variant fails at the end of input.
     */
    static Node one(final String lit, final boolean neg, final String pre) {
        return new Node() {
            int match(String s, int i, Continuation k) {
                if (i >= s.length())
                    return -1;
                char c = s.charAt(i);
                boolean ok;
                if (lit != null)
                    ok = c == lit.charAt(0);
                else if (pre != null)
                    ok = matchPredefined(pre, c) != neg;
                else
                    ok = c != '\n';
                return ok ? k.run(i + 1) : -1;
            }
        };
    }

    /**
     * Called just after '['. A ']' that comes first, after an optional '^', is a literal through
     * the first flag. Items are {lo, hi} char ranges or class names, with "!" marking a negated
     * class. For example, "[a-c\d]" yields {a, c} and "d".
     */
    Node parseClass() {
        boolean neg = false;
        if (src.charAt(pos) == '^') {
            neg = true;
            pos++;
        }
        Vector<Object> items = new Vector<Object>(); // char[] range or String (for predef)
        boolean first = true;
        while (pos < src.length() && !(src.charAt(pos) == ']' && !first)) {
            first = false;
            char c = src.charAt(pos++);
            if (c == '\\') {
                char e = src.charAt(pos++);
                if (e == 'd' || e == 'w' || e == 's') {
                    items.addElement(String.valueOf(e));
                    continue;
                }
                if (e == 'D' || e == 'W' || e == 'S') {
                    items.addElement("!" + Character.toLowerCase(e));
                    continue;
                }
                c = unescape(e);
            }
            // range?
            if (pos + 1 < src.length() && src.charAt(pos) == '-' && src.charAt(pos + 1) != ']') {
                pos++;
                char d = src.charAt(pos++);
                if (d == '\\')
                    d = unescape(src.charAt(pos++));
                items.addElement(new char[] { c, d });
            } else
                items.addElement(new char[] { c, c });
        }
        if (pos >= src.length())
            throw new RuntimeException("regex: missing ]");
        pos++;
        final boolean fneg = neg;
        return new Node() {
            int match(String s, int i, Continuation k) {
                if (i >= s.length())
                    return -1;
                char c = s.charAt(i);
                boolean ok = false;
                for (int x = 0; x < items.size() && !ok; x++) {
                    Object o = items.elementAt(x);
                    if (o instanceof char[]) {
                        char[] r = (char[]) o;
                        ok = c >= r[0] && c <= r[1];
                    } else {
                        String w = (String) o;
                        if (w.charAt(0) == '!')
                            ok = !matchPredefined(w.substring(1), c);
                        else
                            ok = matchPredefined(w, c);
                    }
                }
                // XOR with fneg inverts a negated class, but a negated class still fails at the
                // end of input.
                return ok != fneg ? k.run(i + 1) : -1;
            }
        };
    }

    /** Match anchored at i; returns end offset or -1. */
    public int matchAt(String s, int i) {
        // Returns the first end found in backtracking order, not the longest. For example, "a|ab"
        // at 0 on "ab" returns 1.
        return root.match(s, i, new Continuation() {
            public int run(int i2) {
                return i2;
            }
        });
    }

    /**
     * Compiles p on every call. The continuation accepts only an end equal to s.length(), which
     * forces backtracking until the whole string is consumed.
     */
    public static boolean matches(String p, String s) {
        Re r = new Re(p);
        final int n = s.length();
        return r.root.match(s, 0, new Continuation() {
            public int run(int i2) {
                return i2 == n ? i2 : -1;
            }
        }) == n;
    }
}
