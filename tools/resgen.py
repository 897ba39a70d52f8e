#!/usr/bin/env python3
"""Writes src/main/res for the resources that the given Java files use, pinned to the id table
(com/jalrario/ResourceIds.java + R.java) in res/values/public.xml. Existing hand-written files
in res/ are kept: a resource already defined there is not generated again.
Usage: tools/resgen.py FILELIST (paths of the Java files in the build, relative to the project),
e.g. find src/main/java stubs -name '*.java' > /tmp/files && python3 tools/resgen.py /tmp/files"""
import os, re, sys, zlib, struct, hashlib, glob
ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
MAP={'StringIds':'string','StyleRes':'style','XmlRes':'xml','Mipmap':'mipmap','Raw':'raw','Menu':'menu','Id':'id','LayoutIds':'layout','Drawable':'drawable','drawable':'drawable','Dimen':'dimen','Color':'color','Attr':'attr','Array':'array','Anim':'anim'}
def table(root=ROOT + '/src/main/java/com/jalrario/'):
    res={}
    for f in ['ResourceIds.java','R.java']:
        cur=None
        for line in open(root+f):
            m=re.search(r'class\s+(\w+)\s*\{',line)
            if m and m.group(1) not in ('ResourceIds','R'): cur=MAP.get(m.group(1)); continue
            m=re.search(r'(?:static\s+final|final\s+static)\s+int\s+(\w+)\s*=\s*(\w+)',line)
            if m and cur: res[(cur,m.group(1))]=int(m.group(2),0)
    return res
RES = ROOT + '/src/main/res'
T = table()
files = [l.strip() for l in open(sys.argv[1]) if l.strip()]
src = {f: open(os.path.join(ROOT, f), encoding='utf-8', errors='replace').read() for f in files}

def strip(t):
    t = re.sub(r'/\*.*?\*/', '', t, flags=re.S)
    return re.sub(r'//[^\n]*', '', t)

refs = set()
for f, t in src.items():
    t = strip(t)
    for ty, n in re.findall(r'(?<!android\.)\bR\.(\w+)\.(\w+)', t):
        if ty != 'styleable':
            refs.add((ty, n))
    if 'ResourceIds.Drawable.' in t:
        for m in re.findall(r'"(\w+)"\s*\+', t):
            for (ty, n) in T:
                if ty == 'drawable' and n.startswith(m):
                    refs.add((ty, n))
# literal ids in the code
refs.add(('id', 'next'))
# hand-written resources already in res/
defined = set()
for p in glob.glob(RES + '/values*/*.xml'):
    if p.endswith('/public.xml') or '/gen_' in p:
        continue
    x = open(p, encoding='utf-8').read()
    for tag, n in re.findall(r'<(string|color|dimen|style|string-array|integer-array|array|attr|item type="id")\s+name="([\w.]+)"', x):
        ty = {'string-array': 'array', 'integer-array': 'array', 'item type="id"': 'id'}.get(tag, tag)
        defined.add((ty, n))
for d in glob.glob(RES + '/*'):
    base = os.path.basename(d).split('-')[0]
    if base == 'values':
        continue
    for p in os.listdir(d):
        if not p.startswith('gen_'):
            defined.add((base, os.path.splitext(p.replace('.9.png', '.png'))[0]))

# ---- layouts: views each class looks up
WIDGET_PKGS = ('android.widget.', 'android.view.', 'android.webkit.')
def resolve(f, name):
    t = src[f]
    m = re.search(r'^import\s+([\w.]+\.' + re.escape(name) + r')\s*;', t, re.M)
    if m:
        q = m.group(1)
    else:
        pkg = re.search(r'^package\s+([\w.]+)', t, re.M).group(1)
        if os.path.exists(os.path.join(ROOT, 'src/main/java', pkg.replace('.', '/'), name + '.java')) or \
           os.path.exists(os.path.join(ROOT, 'stubs', pkg.replace('.', '/'), name + '.java')):
            q = pkg + '.' + name
        else:
            q = 'android.widget.' + name
    for w in WIDGET_PKGS:
        if q.startswith(w):
            return q[len(w):]
    return q

layout_views = {}
# rows of an ArrayAdapter without a text view id: the layout is the TextView itself
text_rows = set()
for t in src.values():
    text_rows.update(re.findall(r'new\s+ArrayAdapter(?:<[^>]*>)?\s*\([^,;]+,\s*(?<!android\.)R\.layout\.(\w+)\s*,\s*[^,;]+\)', t))
    text_rows.update(re.findall(r'setDropDownViewResource\(\s*(?<!android\.)R\.layout\.(\w+)\s*\)', t))
nest = {}  # parent id -> ids of the views looked up inside it
def field_type(main_src, field):
    m = re.search(r'([\w.<>]+)\s+' + re.escape(field) + r'\s*[;=]', main_src)
    return m.group(1).split('<')[0] if m else 'View'

# Pages of BaseActivity sit in its hand-written frame (layout/frame.xml), whose title bar holds
# these views: the page's own layout does not repeat them.
FRAME_IDS = {'titlebar', 'title_left_image', 'title1', 'title2', 'select_sn', 'title3_image',
             'share_result_image', 'unread_count'}
parent = {}
for t in src.values():
    m = re.search(r'\bclass\s+(\w+)(?:<[^>]*>)?\s+extends\s+([\w.]+)', t)
    if m:
        parent[m.group(1)] = m.group(2).split('.')[-1]

def in_frame(f):
    c = os.path.basename(f)[:-5]
    if c == 'BaseActivity':
        return True
    for _ in range(10):
        c = parent.get(c)
        if c == 'BaseActivity':
            return True
        if c is None:
            return False
    return False

for f, t0 in src.items():
    t = strip(t0)
    lays = set(re.findall(r'(?<!android\.)R\.layout\.(\w+)', t))
    if not lays:
        continue
    views = {}
    # an id of the framework's (android.R.id.list) is kept as "android:list"
    for typ, pkg, idn in re.findall(r'\(\s*([\w.]+)\s*\)\s*(?:[\w.()]*\s*\.\s*)?findViewById\(\s*(android\.)?R\.id\.(\w+)\s*\)', t):
        views[('android:' if pkg else '') + idn] = typ
    for pkg, idn in re.findall(r'findViewById\(\s*(android\.)?R\.id\.(\w+)\s*\)', t):
        views.setdefault(('android:' if pkg else '') + idn, 'View')
    clickable = set(re.findall(r'findViewById\(\s*R\.id\.(\w+)\s*\)\s*\.\s*setOnClickListener', t))
    clickable |= set(re.findall(r'case\s+R\.id\.(\w+)\s*:', t))
    for idn in re.findall(r'findView\(\s*R\.id\.(\w+)\s*\)|getView\(\s*R\.id\.(\w+)\s*\)|setText2?\(\s*R\.id\.(\w+)', t):
        for x in idn:
            if x:
                views.setdefault(x, 'TextView')
    # ButterKnife binder next to the class
    bf = f.replace('.java', '$$ViewBinder.java')
    if os.path.exists(os.path.join(ROOT, bf)):
        bsrc = open(os.path.join(ROOT, bf), encoding='utf-8', errors='replace').read()
        for m in re.finditer(r'finder\.find(?:Required)?View\(source,\s*(?:R\.id\.(\w+)|(\d+)),\s*"field \'(\w+)\'', bsrc):
            idn = m.group(1) or 'next'
            views[idn] = field_type(t, m.group(3))
        for m in re.finditer(r'finder\.find(?:Required)?View\(source,\s*(?:R\.id\.(\w+)|(\d+)),\s*"method', bsrc):
            views.setdefault(m.group(1) or 'next', 'View')
            clickable.add(m.group(1) or 'next')
    if in_frame(f):
        for idn in FRAME_IDS:
            views.pop(idn, None)
    # views looked up on another view (panel.findViewById) sit inside it: variables that hold a
    # looked-up view, or a list of them, name the parents
    holders = {}
    for var, pid in re.findall(r'(\w+)\s*=\s*(?:\(\s*[\w.]+\s*\)\s*)?findViewById\(\s*R\.id\.(\w+)\s*\)', t):
        holders.setdefault(var, set()).add(pid)
    for var, pid in re.findall(r'(\w+)\s*\.\s*add\(\s*(?:\(\s*[\w.]+\s*\)\s*)?findViewById\(\s*R\.id\.(\w+)\s*\)\s*\)', t):
        holders.setdefault(var, set()).add(pid)
    for lst, var in re.findall(r'(\w+)\s*\.\s*add\(\s*(\w+)\s*\)', t):
        if var in holders:
            holders.setdefault(lst, set()).update(holders[var])
    for var, lst in re.findall(r'(\w+)\s*=\s*(?:\(\s*[\w.]+\s*\)\s*)?(\w+)\s*\.\s*get\(', t):
        if lst in holders:
            holders.setdefault(var, set()).update(holders[lst])
    for var, cid in re.findall(r'(\w+)\s*\.\s*findViewById\(\s*R\.id\.(\w+)\s*\)', t):
        for pid in holders.get(var, ()):
            if pid != cid and pid in views and cid in views:
                nest.setdefault(pid, set()).add(cid)
    for l in lays:
        d = layout_views.setdefault(l, {})
        for idn, typ in views.items():
            q = resolve(f, typ.split('.')[-1]) if '.' not in typ else typ
            q = {'View': 'FrameLayout', 'ViewGroup': 'FrameLayout', 'AbsListView': 'ListView', 'AdapterView': 'ListView',
                 'CompoundButton': 'CheckBox', 'ViewStub': 'FrameLayout', 'SurfaceView': 'SurfaceView'}.get(q, q)
            if typ == 'View' and idn in clickable:
                q = 'Button'
            if d.get(idn, 'FrameLayout') == 'FrameLayout':
                d[idn] = q

def humanize(n):
    s = re.sub(r'([a-z])([A-Z])', r'\1 \2', n).replace('_', ' ').strip()
    return (s[:1].upper() + s[1:]) if s else n

def esc(s):
    return s.replace('&', '&amp;').replace('<', '&lt;').replace("'", "\\'").replace('"', '\\"')

# count format args of getString(R.string.x, a, b)
fmt_args = {}
for t in src.values():
    for n, rest in re.findall(r'getString\(\s*R\.string\.(\w+)\s*,([^;]*)', t):
        depth = 0; cnt = 1
        for ch in rest:
            if ch == '(': depth += 1
            elif ch == ')':
                if depth == 0: break
                depth -= 1
            elif ch == ',' and depth == 0: cnt += 1
        fmt_args[n] = max(fmt_args.get(n, 0), cnt)
    for n in re.findall(r'String\.format\(\s*(?:\w+\.)*getString\(\s*R\.string\.(\w+)\s*\)', t):
        fmt_args[n] = max(fmt_args.get(n, 0), 3)

COLORS = {'white': '#FFFFFF', 'black': '#000000', 'red': '#D32F2F', 'blue': '#1976D2', 'green': '#388E3C',
          'gray': '#9E9E9E', 'grey': '#9E9E9E', 'yellow': '#FBC02D', 'orange': '#F57C00', 'transparent': '#00000000',
          'bg': '#F2F2F2', 'line': '#DDDDDD', 'text': '#333333', 'title': '#1E88E5'}
def color_for(n):
    low = n.lower()
    for k, v in COLORS.items():
        if k in low:
            return v
    h = hashlib.md5(n.encode()).hexdigest()
    return '#%s' % h[:6].upper()

def png(path, rgb, w=16, h=16):
    raw = b''.join(b'\x00' + bytes(rgb) * w for _ in range(h))
    def chunk(tag, data):
        return struct.pack('>I', len(data)) + tag + data + struct.pack('>I', zlib.crc32(tag + data) & 0xffffffff)
    data = b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', w, h, 8, 2, 0, 0, 0)) + \
        chunk(b'IDAT', zlib.compress(raw)) + chunk(b'IEND', b'')
    open(path, 'wb').write(data)

want = set()
missing = []
for r in refs:
    if r in T:
        want.add(r)
    elif r[0] in ('id',) and r[1] == 'refresh':
        want.add(r)
    else:
        missing.append(r)
# ids named in generated layouts
for l, vs in layout_views.items():
    if ('layout', l) in want:
        for idn in vs:
            if not idn.startswith('android:'):
                want.add(('id', idn))
if ('id', 'refresh') in want:
    T[('id', 'refresh')] = max(v for (ty, n), v in T.items() if ty == 'id') + 1

gen = {}
os.makedirs(RES + '/values', exist_ok=True)
vals = {k: [] for k in ('string', 'color', 'dimen', 'id', 'style', 'array', 'attr')}
for ty, n in sorted(want):
    if (ty, n) in defined:
        continue
    if ty == 'string':
        k = fmt_args.get(n, 0)
        text = esc(humanize(n)) + ''.join(' %%%d$s' % (i + 1) for i in range(k))
        vals['string'].append('    <string name="%s"%s>%s</string>' % (n, ' formatted="false"' if k else '', text))
    elif ty == 'color':
        vals['color'].append('    <color name="%s">%s</color>' % (n, color_for(n)))
    elif ty == 'dimen':
        m = re.match(r'^[xy](\d+)$', n)
        v = '%.1fdp' % (int(m.group(1)) * 0.45) if m else '16dp'
        vals['dimen'].append('    <dimen name="%s">%s</dimen>' % (n, v))
    elif ty == 'id':
        vals['id'].append('    <item type="id" name="%s"/>' % n)
    elif ty == 'style':
        vals['style'].append('    <style name="%s" parent="@android:style/Theme.Dialog"/>' % n)
    elif ty == 'array':
        vals['array'].append('    <string-array name="%s">\n%s\n    </string-array>' % (n, '\n'.join('        <item>%s %d</item>' % (esc(humanize(n)), i + 1) for i in range(3))))
    elif ty in ('drawable', 'mipmap'):
        os.makedirs(RES + '/' + ty, exist_ok=True)
        h = hashlib.md5(n.encode()).digest()
        png(RES + '/%s/%s.png' % (ty, n), (h[0] // 2 + 60, h[1] // 2 + 60, h[2] // 2 + 60))
    elif ty == 'anim':
        os.makedirs(RES + '/anim', exist_ok=True)
        open(RES + '/anim/%s.xml' % n, 'w').write('<?xml version="1.0" encoding="utf-8"?>\n<alpha xmlns:android="http://schemas.android.com/apk/res/android"\n    android:duration="300" android:fromAlpha="0.0" android:toAlpha="1.0" />\n')
    elif ty == 'layout' and n in text_rows:
        os.makedirs(RES + '/layout', exist_ok=True)
        open(RES + '/layout/%s.xml' % n, 'w').write('<?xml version="1.0" encoding="utf-8"?>\n<TextView xmlns:android="http://schemas.android.com/apk/res/android"\n    android:layout_width="match_parent"\n    android:layout_height="wrap_content"\n    android:padding="8dp" />\n')
    elif ty == 'layout':
        os.makedirs(RES + '/layout', exist_ok=True)
        vs = layout_views.get(n, {})
        lines = ['<?xml version="1.0" encoding="utf-8"?>',
                 '<LinearLayout xmlns:android="http://schemas.android.com/apk/res/android"',
                 '    android:layout_width="match_parent"', '    android:layout_height="match_parent"',
                 '    android:orientation="vertical">']
        children = {pid: sorted(c for c in nest.get(pid, ()) if c in vs) for pid in vs}
        inner = set(c for cs in children.values() for c in cs)

        def emit(idn, depth, seen):
            q = vs[idn]
            pad = '    ' * depth
            simple = q.split('.')[-1]
            kids = [c for c in children.get(idn, ()) if c not in seen]
            if kids and simple in ('FrameLayout', 'View'):
                q = simple = 'LinearLayout'
            extra = ''
            if simple in ('TextView', 'Button', 'CheckBox', 'RadioButton', 'ToggleButton', 'CheckedTextView'):
                extra = '\n%s    android:text="%s"' % (pad, esc(humanize(idn.split(':')[-1])))
            elif simple == 'EditText':
                extra = '\n%s    android:hint="%s"' % (pad, esc(humanize(idn.split(':')[-1])))
            elif simple == 'LinearLayout':
                extra = '\n%s    android:orientation="vertical"' % pad
            h = 'wrap_content'
            if simple in ('ListView', 'GridView', 'ViewPager', 'ExpandableListView', 'WebView', 'ScrollView'):
                h = '0dp"\n%s    android:layout_weight="1' % pad
            ref = '@android:id/' + idn[8:] if idn.startswith('android:') else '@+id/' + idn
            head = '%s<%s\n%s    android:id="%s"\n%s    android:layout_width="match_parent"\n%s    android:layout_height="%s"%s' % (
                pad, q, pad, ref, pad, pad, h, extra)
            if kids and simple in ('LinearLayout', 'RelativeLayout', 'FrameLayout', 'ScrollView') or kids and simple.endswith('Layout'):
                lines.append(head + '>')
                for c in kids:
                    emit(c, depth + 1, seen | {idn})
                lines.append('%s</%s>' % (pad, q))
            else:
                lines.append(head + ' />')
                for c in kids:
                    emit(c, depth, seen | {idn})

        for idn in sorted(vs):
            if idn not in inner:
                emit(idn, 1, set())
        lines.append('</LinearLayout>')
        open(RES + '/layout/%s.xml' % n, 'w').write('\n'.join(lines) + '\n')
    elif ty == 'raw':
        os.makedirs(RES + '/raw', exist_ok=True)
        if not os.path.exists(RES + '/raw/%s' % n):
            print('raw resource needs a real file:', n)
    elif ty == 'xml':
        os.makedirs(RES + '/xml', exist_ok=True)
        open(RES + '/xml/%s.xml' % n, 'w').write('<?xml version="1.0" encoding="utf-8"?>\n<PreferenceScreen xmlns:android="http://schemas.android.com/apk/res/android" />\n')
    elif ty == 'menu':
        os.makedirs(RES + '/menu', exist_ok=True)
        open(RES + '/menu/%s.xml' % n, 'w').write('<?xml version="1.0" encoding="utf-8"?>\n<menu xmlns:android="http://schemas.android.com/apk/res/android" />\n')

names = {'string': 'strings', 'color': 'colors', 'dimen': 'dimens', 'id': 'ids', 'style': 'styles', 'array': 'arrays', 'attr': 'attrs'}
for k, lines in vals.items():
    p = RES + '/values/gen_%s.xml' % names[k]
    if lines:
        open(p, 'w').write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n' + '\n'.join(lines) + '\n</resources>\n')
    elif os.path.exists(p):
        os.remove(p)
# public.xml: every resource res/ now defines
alld = set(want) | defined
pub = ['<?xml version="1.0" encoding="utf-8"?>', '<!-- Pins each resource to its value in com.jalrario.ResourceIds / com.jalrario.R. -->', '<resources>']
for ty, n in sorted(alld, key=lambda r: T.get(r, 0)):
    if (ty, n) in T:
        pub.append('    <public type="%s" name="%s" id="0x%08x" />' % (ty, n, T[(ty, n)]))
pub.append('</resources>')
open(RES + '/values/public.xml', 'w').write('\n'.join(pub) + '\n')
print('resources:', len(alld), 'missing from table:', sorted(missing)[:20])
