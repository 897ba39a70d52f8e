package com.jalrario;

/**
 * Holder for named int constants only. It has no state and no methods, so the only rules to keep
 * are in the values themselves.
 */
public final class ResourceIds {


    /**
     * Every constant here is a compile-time constant (static final int with a literal). Java
     * copies such values into each class that reads them when that class is compiled. Changing a
     * number here therefore has no effect on already-compiled callers until they are rebuilt too.
     * Read through reflection, they see the new value; inlined, they keep the old one.
     */
    public static final class Dimen {
        /**
         * The order is by name compared as text, not by the number in the name. The values rise in
         * that same text order. Keeping new entries in this order keeps the one-step run intact.
         * Placing one by numeric suffix would put a larger value before a smaller one.
         */
        public static final int x241 = 2131230879;
        public static final int x242 = 2131230880;
        public static final int x243 = 2131230881;
        public static final int x244 = 2131230882;
        public static final int x245 = 2131230883;
        public static final int x246 = 2131230884;
        public static final int x247 = 2131230885;
        public static final int x248 = 2131230886;
        public static final int x249 = 2131230887;
        /**
         * x25 sits between x249 and x250 because names compare character by character. "x249" is
         * less than "x25" since '4' is less than '5'. "x25" is less than "x250" because it is a
         * prefix of it. Its value, 2131230888, is still just one above x249.
         */
        public static final int x25 = 2131230888;
        public static final int x250 = 2131230889;
        public static final int x251 = 2131230890;
        public static final int x252 = 2131230891;
        public static final int x253 = 2131230892;
        public static final int x254 = 2131230893;
        public static final int x255 = 2131230894;
        public static final int x256 = 2131230895;
        public static final int x257 = 2131230896;
        public static final int x258 = 2131230897;
        public static final int x259 = 2131230898;
        /**
         * Same text-order rule as x25. x26 follows x259 and precedes x260, and takes the next
         * value, 2131230899.
         */
        public static final int x26 = 2131230899;
        public static final int x260 = 2131230900;
        public static final int x261 = 2131230901;
        public static final int x262 = 2131230902;
        public static final int x263 = 2131230903;
        public static final int x264 = 2131230904;
        public static final int x265 = 2131230905;
        public static final int x266 = 2131230906;
        public static final int x267 = 2131230907;
        public static final int x268 = 2131230908;
        public static final int x269 = 2131230909;
        public static final int x27 = 2131230910;
        public static final int x270 = 2131230911;
        public static final int x271 = 2131230912;
        public static final int x272 = 2131230913;
        public static final int x273 = 2131230914;
        public static final int x274 = 2131230915;
        public static final int x275 = 2131230916;
        public static final int x276 = 2131230917;
        public static final int x277 = 2131230918;
        public static final int x278 = 2131230919;
        public static final int x279 = 2131230920;
        public static final int x28 = 2131230921;
        public static final int x280 = 2131230922;
        public static final int x281 = 2131230923;
        public static final int x282 = 2131230924;
        public static final int x283 = 2131230925;
        public static final int x284 = 2131230926;
        public static final int x285 = 2131230927;
        public static final int x286 = 2131230928;
        public static final int x287 = 2131230929;
        public static final int x288 = 2131230930;
        public static final int x289 = 2131230931;
        public static final int x29 = 2131230932;
        public static final int x290 = 2131230933;
        public static final int x291 = 2131230934;
        public static final int x292 = 2131230935;
        public static final int x293 = 2131230936;
        public static final int x294 = 2131230937;
        public static final int x295 = 2131230938;
        public static final int x296 = 2131230939;
        public static final int x297 = 2131230940;
        public static final int x298 = 2131230941;
        public static final int x299 = 2131230942;
        /**
         * x3 comes after x299 and before x30, for the same character-by-character reason. Its
         * value, 2131230943, is one above x299's 2131230942. A search for x3 near the other
         * single-digit names will not find it.
         */
        public static final int x3 = 2131230943;
        public static final int x30 = 2131230944;
        public static final int x300 = 2131230945;
        public static final int x301 = 2131230946;
        public static final int x302 = 2131230947;
        public static final int x303 = 2131230948;
        public static final int x304 = 2131230949;
        public static final int x305 = 2131230950;
        public static final int x306 = 2131230951;
        public static final int x307 = 2131230952;
        public static final int x308 = 2131230953;
        public static final int x309 = 2131230954;
        public static final int x31 = 2131230955;
        public static final int x310 = 2131230956;
        public static final int x311 = 2131230957;
        public static final int x312 = 2131230958;
        public static final int x313 = 2131230959;
        public static final int x314 = 2131230960;
        public static final int x315 = 2131230961;
        public static final int x316 = 2131230962;
        public static final int x317 = 2131230963;
        public static final int x318 = 2131230964;
        public static final int x319 = 2131230965;
        public static final int x32 = 2131230966;
        public static final int x320 = 2131230967;
        public static final int x33 = 2131230968;
        public static final int x34 = 2131230969;
        public static final int x35 = 2131230970;
        public static final int x36 = 2131230971;
        public static final int x37 = 2131230972;
        public static final int x38 = 2131230973;
        public static final int x39 = 2131230974;
        /**
         * x4 follows x39 and precedes x40. Each single-digit name lands just after the last name
         * beginning with its digit.
         */
        public static final int x4 = 2131230975;
        public static final int x40 = 2131230976;
        public static final int x41 = 2131230977;
        public static final int x42 = 2131230978;
        public static final int x43 = 2131230979;
        public static final int x44 = 2131230980;
        public static final int x45 = 2131230981;
        public static final int x46 = 2131230982;
        public static final int x47 = 2131230983;
        public static final int x48 = 2131230984;
        public static final int x49 = 2131230985;
        public static final int x5 = 2131230986;
        public static final int x50 = 2131230987;
        public static final int x51 = 2131230988;
        public static final int x52 = 2131230989;
        public static final int x53 = 2131230990;
        public static final int x54 = 2131230991;
        public static final int x55 = 2131230992;
        public static final int x56 = 2131230993;
        public static final int x57 = 2131230994;
        public static final int x58 = 2131230995;
        public static final int x59 = 2131230996;
        public static final int x6 = 2131230997;
        public static final int x60 = 2131230998;
        public static final int x61 = 2131230999;
        public static final int x62 = 2131231000;
        public static final int x63 = 2131231001;
        public static final int x64 = 2131231002;
        public static final int x65 = 2131231003;
        public static final int x66 = 2131231004;
        public static final int x67 = 2131231005;
        public static final int x68 = 2131231006;
        public static final int x69 = 2131231007;
        /**
         * x7 follows x69, value 2131231008. The value crossing from 2131230999 to 2131231000 a few
         * entries above is just the run continuing; there is no gap there.
         */
        public static final int x7 = 2131231008;
        public static final int x70 = 2131231009;
        public static final int x71 = 2131231010;
        public static final int x72 = 2131231011;
        public static final int x73 = 2131231012;
        public static final int x74 = 2131231013;
        public static final int x75 = 2131231014;
        public static final int x76 = 2131231015;
        public static final int x77 = 2131231016;
        public static final int x78 = 2131231017;
        public static final int x79 = 2131231018;
        public static final int x8 = 2131231019;
        public static final int x80 = 2131231020;
        public static final int x81 = 2131231021;
        public static final int x82 = 2131231022;
        public static final int x83 = 2131231023;
        public static final int x84 = 2131231024;
        public static final int x85 = 2131231025;
        public static final int x86 = 2131231026;
        public static final int x87 = 2131231027;
        public static final int x88 = 2131231028;
        public static final int x89 = 2131231029;
        public static final int x9 = 2131231030;
        public static final int x90 = 2131231031;
        public static final int x91 = 2131231032;
        public static final int x92 = 2131231033;
        public static final int x93 = 2131231034;
        public static final int x94 = 2131231035;
        public static final int x95 = 2131231036;
        public static final int x96 = 2131231037;
        public static final int x97 = 2131231038;
        public static final int x98 = 2131231039;
        /**
         * x99 is the last x entry, with value 2131231040. The y entries continue the same run from
         * the next integer. So x and y names share one sequence, and no x value equals any y
         * value.
         */
        public static final int x99 = 2131231040;
        /**
         * y1 takes 2131231041, directly after x99. The y entries are ordered by the same text
         * rule, so y1 is followed by y10, then y100, before y11 appears.
         */
        public static final int y1 = 2131231041;
        public static final int y10 = 2131231042;
        /**
         * y100 sorts before y11 because '0' is less than '1' at the third character. Its value,
         * 2131231043, is therefore smaller than y11's 2131231053 even though 100 is larger than
         * 11.
         */
        public static final int y100 = 2131231043;
        public static final int y101 = 2131231044;
        public static final int y102 = 2131231045;
        public static final int y103 = 2131231046;
        public static final int y104 = 2131231047;
        public static final int y105 = 2131231048;
        public static final int y106 = 2131231049;
        public static final int y107 = 2131231050;
        public static final int y108 = 2131231051;
        public static final int y109 = 2131231052;
        public static final int y11 = 2131231053;
        public static final int y110 = 2131231054;
        public static final int y111 = 2131231055;
        public static final int y112 = 2131231056;
        public static final int y113 = 2131231057;
        public static final int y114 = 2131231058;
        public static final int y115 = 2131231059;
        public static final int y116 = 2131231060;
        public static final int y117 = 2131231061;
        public static final int y118 = 2131231062;
        public static final int y119 = 2131231063;
        public static final int y12 = 2131231064;
        public static final int y120 = 2131231065;
        public static final int y121 = 2131231066;
        public static final int y122 = 2131231067;
        public static final int y123 = 2131231068;
        public static final int y124 = 2131231069;
        public static final int y125 = 2131231070;
        public static final int y126 = 2131231071;
        public static final int y127 = 2131231072;
        public static final int y128 = 2131231073;
        public static final int y129 = 2131231074;
        public static final int y13 = 2131231075;
        public static final int y130 = 2131231076;
        public static final int y131 = 2131231077;
        public static final int y132 = 2131231078;
        public static final int y133 = 2131231079;
        public static final int y134 = 2131231080;
        public static final int y135 = 2131231081;
        public static final int y136 = 2131231082;
        public static final int y137 = 2131231083;
        public static final int y138 = 2131231084;
        public static final int y139 = 2131231085;
        public static final int y14 = 2131231086;
        public static final int y140 = 2131231087;
        public static final int y141 = 2131231088;
        public static final int y142 = 2131231089;
        public static final int y143 = 2131231090;
        public static final int y144 = 2131231091;
        public static final int y145 = 2131231092;
        public static final int y146 = 2131231093;
        public static final int y147 = 2131231094;
        public static final int y148 = 2131231095;
        public static final int y149 = 2131231096;
        public static final int y15 = 2131231097;
        public static final int y150 = 2131231098;
        public static final int y151 = 2131231099;
        public static final int y152 = 2131231100;
        public static final int y153 = 2131231101;
        public static final int y154 = 2131231102;
        public static final int y155 = 2131231103;
        public static final int y156 = 2131231104;
        public static final int y157 = 2131231105;
        public static final int y158 = 2131231106;
        public static final int y159 = 2131231107;
        public static final int y16 = 2131231108;
        public static final int y160 = 2131231109;
        public static final int y161 = 2131231110;
        public static final int y162 = 2131231111;
        public static final int y163 = 2131231112;
        public static final int y164 = 2131231113;
        public static final int y165 = 2131231114;
        public static final int y166 = 2131231115;
        public static final int y167 = 2131231116;
        public static final int y168 = 2131231117;
        public static final int y169 = 2131231118;
        public static final int y17 = 2131231119;
        public static final int y170 = 2131231120;
        public static final int y171 = 2131231121;
        public static final int y172 = 2131231122;
        public static final int y173 = 2131231123;
        public static final int y174 = 2131231124;
        public static final int y175 = 2131231125;
        public static final int y176 = 2131231126;
        public static final int y177 = 2131231127;
        public static final int y178 = 2131231128;
        public static final int y179 = 2131231129;
        public static final int y18 = 2131231130;
        public static final int y180 = 2131231131;
        public static final int y181 = 2131231132;
        public static final int y182 = 2131231133;
        public static final int y183 = 2131231134;
        public static final int y184 = 2131231135;
        public static final int y185 = 2131231136;
        public static final int y186 = 2131231137;
        public static final int y187 = 2131231138;
        public static final int y188 = 2131231139;
        public static final int y189 = 2131231140;
        public static final int y19 = 2131231141;
        public static final int y190 = 2131231142;
        public static final int y191 = 2131231143;
        public static final int y192 = 2131231144;
        public static final int y193 = 2131231145;
        public static final int y194 = 2131231146;
        public static final int y195 = 2131231147;
        public static final int y196 = 2131231148;
        public static final int y197 = 2131231149;
        public static final int y198 = 2131231150;
        public static final int y199 = 2131231151;
        /**
         * y2 is placed after y199 and before y20. This is the same text ordering that put y1 ahead
         * of y10.
         */
        public static final int y2 = 2131231152;
        public static final int y20 = 2131231153;
        public static final int y200 = 2131231154;
        public static final int y201 = 2131231155;
        public static final int y202 = 2131231156;
        public static final int y203 = 2131231157;
        public static final int y204 = 2131231158;
        public static final int y205 = 2131231159;
        public static final int y206 = 2131231160;
        public static final int y207 = 2131231161;
        public static final int y208 = 2131231162;
        public static final int y209 = 2131231163;
        public static final int y21 = 2131231164;
        public static final int y210 = 2131231165;
        public static final int y211 = 2131231166;
        public static final int y212 = 2131231167;
        public static final int y213 = 2131231168;
        public static final int y214 = 2131231169;
        public static final int y215 = 2131231170;
        public static final int y216 = 2131231171;
        public static final int y217 = 2131231172;
        public static final int y218 = 2131231173;
        public static final int y219 = 2131231174;
        public static final int y22 = 2131231175;
        public static final int y220 = 2131231176;
        public static final int y221 = 2131231177;
        public static final int y222 = 2131231178;
        public static final int y223 = 2131231179;
        public static final int y224 = 2131231180;
        public static final int y225 = 2131231181;
        public static final int y226 = 2131231182;
        public static final int y227 = 2131231183;
        public static final int y228 = 2131231184;
        public static final int y229 = 2131231185;
        public static final int y23 = 2131231186;
        public static final int y230 = 2131231187;
        public static final int y231 = 2131231188;
        public static final int y232 = 2131231189;
        public static final int y233 = 2131231190;
        public static final int y234 = 2131231191;
        public static final int y235 = 2131231192;
        public static final int y236 = 2131231193;
        public static final int y237 = 2131231194;
        public static final int y238 = 2131231195;
        public static final int y239 = 2131231196;
        public static final int y24 = 2131231197;
        public static final int y240 = 2131231198;
        public static final int y241 = 2131231199;
        public static final int y242 = 2131231200;
        public static final int y243 = 2131231201;
        public static final int y244 = 2131231202;
        public static final int y245 = 2131231203;
        public static final int y246 = 2131231204;
        public static final int y247 = 2131231205;
        public static final int y248 = 2131231206;
        public static final int y249 = 2131231207;
        public static final int y25 = 2131231208;
        public static final int y250 = 2131231209;
        public static final int y251 = 2131231210;
        public static final int y252 = 2131231211;
        public static final int y253 = 2131231212;
        public static final int y254 = 2131231213;
        public static final int y255 = 2131231214;
        public static final int y256 = 2131231215;
        public static final int y257 = 2131231216;
        public static final int y258 = 2131231217;
        public static final int y259 = 2131231218;
        public static final int y26 = 2131231219;
        public static final int y260 = 2131231220;
        public static final int y261 = 2131231221;
        public static final int y262 = 2131231222;
        public static final int y263 = 2131231223;
        public static final int y264 = 2131231224;
        public static final int y265 = 2131231225;
        public static final int y266 = 2131231226;
        public static final int y267 = 2131231227;
        public static final int y268 = 2131231228;
        public static final int y269 = 2131231229;
        public static final int y27 = 2131231230;
        public static final int y270 = 2131231231;
        public static final int y271 = 2131231232;
        public static final int y272 = 2131231233;
        public static final int y273 = 2131231234;
        public static final int y274 = 2131231235;
        public static final int y275 = 2131231236;
        public static final int y276 = 2131231237;
        public static final int y277 = 2131231238;
        public static final int y278 = 2131231239;
        public static final int y279 = 2131231240;
        public static final int y28 = 2131231241;
        public static final int y280 = 2131231242;
        public static final int y281 = 2131231243;
        public static final int y282 = 2131231244;
        public static final int y283 = 2131231245;
        public static final int y284 = 2131231246;
        public static final int y285 = 2131231247;
        public static final int y286 = 2131231248;
        public static final int y287 = 2131231249;
        public static final int y288 = 2131231250;
        public static final int y289 = 2131231251;
        public static final int y29 = 2131231252;
        public static final int y290 = 2131231253;
        public static final int y291 = 2131231254;
        public static final int y292 = 2131231255;
        public static final int y293 = 2131231256;
        public static final int y294 = 2131231257;
        public static final int y295 = 2131231258;
        public static final int y296 = 2131231259;
        public static final int y297 = 2131231260;
        public static final int y298 = 2131231261;
        public static final int y299 = 2131231262;
        /**
         * y3 follows y299 with value 2131231263, exactly one above it.
         */
        public static final int y3 = 2131231263;
        public static final int y30 = 2131231264;
        public static final int y300 = 2131231265;
        public static final int y301 = 2131231266;
        public static final int y302 = 2131231267;
        public static final int y303 = 2131231268;
        public static final int y304 = 2131231269;
        public static final int y305 = 2131231270;
        public static final int y306 = 2131231271;
        public static final int y307 = 2131231272;
        public static final int y308 = 2131231273;
        public static final int y309 = 2131231274;
        public static final int y31 = 2131231275;
        public static final int y310 = 2131231276;
        public static final int y311 = 2131231277;
        public static final int y312 = 2131231278;
        public static final int y313 = 2131231279;
        public static final int y314 = 2131231280;
        public static final int y315 = 2131231281;
        public static final int y316 = 2131231282;
        public static final int y317 = 2131231283;
        public static final int y318 = 2131231284;
        public static final int y319 = 2131231285;
        public static final int y32 = 2131231286;
        public static final int y320 = 2131231287;
        public static final int y321 = 2131231288;
        public static final int y322 = 2131231289;
        public static final int y323 = 2131231290;
        public static final int y324 = 2131231291;
        public static final int y325 = 2131231292;
        public static final int y326 = 2131231293;
        public static final int y327 = 2131231294;
        public static final int y328 = 2131231295;
        public static final int y329 = 2131231296;
        public static final int y33 = 2131231297;
        public static final int y330 = 2131231298;
        public static final int y331 = 2131231299;
        public static final int y332 = 2131231300;
        public static final int y333 = 2131231301;
        public static final int y334 = 2131231302;
        public static final int y335 = 2131231303;
        public static final int y336 = 2131231304;
        public static final int y337 = 2131231305;
        public static final int y338 = 2131231306;
        public static final int y339 = 2131231307;
        public static final int y34 = 2131231308;
        public static final int y340 = 2131231309;
        public static final int y341 = 2131231310;
        public static final int y342 = 2131231311;
        public static final int y343 = 2131231312;
        public static final int y344 = 2131231313;
        public static final int y345 = 2131231314;
        public static final int y346 = 2131231315;
        public static final int y347 = 2131231316;
        public static final int y348 = 2131231317;
        public static final int y349 = 2131231318;
        public static final int y35 = 2131231319;
        public static final int y350 = 2131231320;
        public static final int y351 = 2131231321;
        public static final int y352 = 2131231322;
        public static final int y353 = 2131231323;
        public static final int y354 = 2131231324;
        public static final int y355 = 2131231325;
        public static final int y356 = 2131231326;
        public static final int y357 = 2131231327;
        public static final int y358 = 2131231328;
        public static final int y359 = 2131231329;
        public static final int y36 = 2131231330;
        public static final int y360 = 2131231331;
        public static final int y361 = 2131231332;
        public static final int y362 = 2131231333;
        public static final int y363 = 2131231334;
        public static final int y364 = 2131231335;
        public static final int y365 = 2131231336;
        public static final int y366 = 2131231337;
        public static final int y367 = 2131231338;
        public static final int y368 = 2131231339;
        public static final int y369 = 2131231340;
        public static final int y37 = 2131231341;
        public static final int y370 = 2131231342;
        public static final int y371 = 2131231343;
        public static final int y372 = 2131231344;
        public static final int y373 = 2131231345;
        public static final int y374 = 2131231346;
        public static final int y375 = 2131231347;
        public static final int y376 = 2131231348;
        public static final int y377 = 2131231349;
        public static final int y378 = 2131231350;
        public static final int y379 = 2131231351;
        public static final int y38 = 2131231352;
        public static final int y380 = 2131231353;
        public static final int y381 = 2131231354;
        public static final int y382 = 2131231355;
        public static final int y383 = 2131231356;
        public static final int y384 = 2131231357;
        public static final int y385 = 2131231358;
        public static final int y386 = 2131231359;
        public static final int y387 = 2131231360;
        public static final int y388 = 2131231361;
        public static final int y389 = 2131231362;
        public static final int y39 = 2131231363;
        public static final int y390 = 2131231364;
        public static final int y391 = 2131231365;
        public static final int y392 = 2131231366;
        public static final int y393 = 2131231367;
        public static final int y394 = 2131231368;
        public static final int y395 = 2131231369;
        public static final int y396 = 2131231370;
        public static final int y397 = 2131231371;
        public static final int y398 = 2131231372;
        public static final int y399 = 2131231373;
        /**
         * y4 follows y399 and precedes y40, value 2131231374.
         */
        public static final int y4 = 2131231374;
        public static final int y40 = 2131231375;
        public static final int y400 = 2131231376;
        public static final int y401 = 2131231377;
        public static final int y402 = 2131231378;
        public static final int y403 = 2131231379;
        public static final int y404 = 2131231380;
        public static final int y405 = 2131231381;
        public static final int y406 = 2131231382;
        public static final int y407 = 2131231383;
        public static final int y408 = 2131231384;
        public static final int y409 = 2131231385;
        public static final int y41 = 2131231386;
        public static final int y410 = 2131231387;
        public static final int y411 = 2131231388;
        public static final int y412 = 2131231389;
        public static final int y413 = 2131231390;
        public static final int y414 = 2131231391;
        public static final int y415 = 2131231392;
        public static final int y416 = 2131231393;
        public static final int y417 = 2131231394;
        public static final int y418 = 2131231395;
        public static final int y419 = 2131231396;
        public static final int y42 = 2131231397;
        public static final int y420 = 2131231398;
        public static final int y421 = 2131231399;
        public static final int y422 = 2131231400;
        public static final int y423 = 2131231401;
        public static final int y424 = 2131231402;
        public static final int y425 = 2131231403;
        public static final int y426 = 2131231404;
        public static final int y427 = 2131231405;
        public static final int y428 = 2131231406;
        public static final int y429 = 2131231407;
        public static final int y43 = 2131231408;
        public static final int y430 = 2131231409;
        public static final int y431 = 2131231410;
        public static final int y432 = 2131231411;
        public static final int y433 = 2131231412;
        public static final int y434 = 2131231413;
        public static final int y435 = 2131231414;
        public static final int y436 = 2131231415;
        public static final int y437 = 2131231416;
        public static final int y438 = 2131231417;
        public static final int y439 = 2131231418;
        public static final int y44 = 2131231419;
        public static final int y440 = 2131231420;
        public static final int y441 = 2131231421;
        public static final int y442 = 2131231422;
        public static final int y443 = 2131231423;
        public static final int y444 = 2131231424;
        public static final int y445 = 2131231425;
        public static final int y446 = 2131231426;
        public static final int y447 = 2131231427;
        public static final int y448 = 2131231428;
        public static final int y449 = 2131231429;
        public static final int y45 = 2131231430;
        public static final int y450 = 2131231431;
        public static final int y451 = 2131231432;
        public static final int y452 = 2131231433;
        public static final int y453 = 2131231434;
        public static final int y454 = 2131231435;
        public static final int y455 = 2131231436;
        public static final int y456 = 2131231437;
        public static final int y457 = 2131231438;
        public static final int y458 = 2131231439;
        public static final int y459 = 2131231440;
        public static final int y46 = 2131231441;
        public static final int y460 = 2131231442;
        public static final int y461 = 2131231443;
        public static final int y462 = 2131231444;
        public static final int y463 = 2131231445;
        public static final int y464 = 2131231446;
        public static final int y465 = 2131231447;
        public static final int y466 = 2131231448;
        public static final int y467 = 2131231449;
        public static final int y468 = 2131231450;
        public static final int y469 = 2131231451;
        public static final int y47 = 2131231452;
        public static final int y470 = 2131231453;
        public static final int y471 = 2131231454;
        public static final int y472 = 2131231455;
        public static final int y473 = 2131231456;
        public static final int y474 = 2131231457;
        public static final int y475 = 2131231458;
        public static final int y476 = 2131231459;
        public static final int y477 = 2131231460;
        public static final int y478 = 2131231461;
        public static final int y479 = 2131231462;
        /**
         * y48 sorts after y479 and just before y480. That is why the last two entries are y48 and
         * then y480, rather than y480 following y479.
         */
        public static final int y48 = 2131231463;
        /**
         * y480 holds the highest value, 2131231464. This is 16252183 below Integer.MAX_VALUE
         * (2147483647), so continuing the run upward stays within int range without wrapping
         * negative. Every value in the block is positive.
         */
        public static final int y480 = 2131231464;
    }
}
