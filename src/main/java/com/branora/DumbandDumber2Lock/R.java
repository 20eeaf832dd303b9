package com.branora.DumbandDumber2Lock;

/* Automatically generated file. DO NOT MODIFY */
public final class R {
	public static final class attr {
	}
	public static final class drawable {
		public static final int buttonhighlight_plain=0x7f020000;
		public static final int fc_menu_icon=0x7f020001;
		public static final int fc_notification=0x7f020002;
		public static final int ic_launcher=0x7f020003;
		public static final int ic_menu_moreoverflow_normal_holo_light=0x7f020004;
	}
	public static final class id {
		public static final int alwaysuse=0x7f060005;
		public static final int categoryText=0x7f060001;
		public static final int categoryimage=0x7f060000;
		public static final int gridview=0x7f060004;
		public static final int layout_root=0x7f060002;
		public static final int text1=0x7f060003;
	}
	public static final class layout {
		public static final int category_content=0x7f030000;
		public static final int create_dialog=0x7f030001;
		public static final int main=0x7f030002;
	}
	public static final class raw {
		public static final int res_09c0bf16_65ec_11e4_8d03_e74b5142732c_900949_1415302517=0x7f040000;
		public static final int res_18b910e6_378d_11e4_8b6f_bf06a7d08f81_1096082_1410203987=0x7f040001;
		public static final int res_2e4e6c52_42d3_11e4_9b21_af02aa66b2f5_1096082_1411443551=0x7f040002;
		public static final int res_2e57b6e0_42d3_11e4_9325_bff90bde5c7d_1096082_1411443551=0x7f040003;
		public static final int res_2ed922b8_5a19_11e4_a99f_2b91029922ce_6525_1414002493=0x7f040004;
		public static final int res_4d750804_608b_11e4_a9e7_1f988d3cd2c4_5805_1414711214=0x7f040005;
		public static final int res_4dd7129c_608b_11e4_abf1_bf7cf49324da_5805_1414711215=0x7f040006;
		public static final int res_4ddd779a_608b_11e4_a915_1f086a1bcfaa_5805_1414711215=0x7f040007;
		public static final int res_4e0eb8e6_608b_11e4_8e6e_831740fe9b48_5805_1414711215=0x7f040008;
		public static final int res_4e36dce0_608b_11e4_b358_b79b4fe0a2d3_5805_1414711215=0x7f040009;
		public static final int res_4e8c42c0_608b_11e4_8462_3ba7effe06a8_5805_1414711216=0x7f04000a;
		public static final int res_4f1de1e4_608b_11e4_91ea_bfe949503fbf_5805_1414711217=0x7f04000b;
		public static final int res_4f51b7d0_608b_11e4_b61f_d39e258bfb17_5805_1414711217=0x7f04000c;
		public static final int res_4f6df544_608b_11e4_adb5_6fbb11687485_5805_1414711217=0x7f04000d;
		public static final int res_4f996c60_608b_11e4_a5cc_effddfb0af49_5805_1414711218=0x7f04000e;
		public static final int res_4fbd7024_608b_11e4_969b_d71fe349c775_5805_1414711218=0x7f04000f;
		public static final int res_5088e84e_608b_11e4_ac73_c3cfd4061346_5805_1414711219=0x7f040010;
		public static final int res_50cab77e_608b_11e4_98ce_138acd29b895_5805_1414711220=0x7f040011;
		public static final int res_50dbcdca_608b_11e4_98fd_33545f2b324c_5805_1414711220=0x7f040012;
		public static final int res_510a325a_608b_11e4_8a80_f7421c58ebf9_5805_1414711220=0x7f040013;
		public static final int res_511cf354_608b_11e4_a6a0_ab7e284ec728_5805_1414711220=0x7f040014;
		public static final int res_51aa5280_608b_11e4_9086_a7feb56b71a8_5805_1414711221=0x7f040015;
		public static final int res_51e5518c_608b_11e4_b060_0fae739ce33d_5805_1414711221=0x7f040016;
		public static final int res_658acdae_3d20_11e4_a527_5b2bf42bf7bc_1096082_1410817007=0x7f040017;
		public static final int res_6ae23a36_6083_11e4_8b20_f7f5a194914f_5805_1414707827=0x7f040018;
		public static final int res_73694ae0_5fb2_11e4_9736_4753b0f2508c_5805_1414618077=0x7f040019;
		public static final int res_737c05dc_5bb5_11e4_bca0_23ff5bf3ead8_5805_1414179561=0x7f04001a;
		public static final int res_7415b56a_5fbb_11e4_9ba2_23a9792ac73d_5805_1414621943=0x7f04001b;
		public static final int res_7af5faa0_42b2_11e4_9b88_43116bfaf6fb_1096082_1411429506=0x7f04001c;
		public static final int res_7f2077ca_3d1e_11e4_8b18_bf9fabb8e108_1096082_1410816191=0x7f04001d;
		public static final int res_87e06150_608b_11e4_b587_fb09b2959727_5805_1414711312=0x7f04001e;
		public static final int res_87f5f222_608b_11e4_9112_2badc29ba185_5805_1414711312=0x7f04001f;
		public static final int res_8aeb8c58_608b_11e4_a54f_2bd03e4d3537_5805_1414711317=0x7f040020;
		public static final int res_8b3d7630_608b_11e4_aadd_d70ef3caaede_5805_1414711318=0x7f040021;
		public static final int res_8b6754c8_608b_11e4_85f0_0f658e898942_5805_1414711318=0x7f040022;
		public static final int res_8c114140_608b_11e4_8a73_bfe106114086_5805_1414711319=0x7f040023;
		public static final int res_8d0f01e0_608b_11e4_807a_0b5fee48442b_5805_1414711321=0x7f040024;
		public static final int res_92e7b4ae_608b_11e4_b845_8305d6744c0b_5805_1414711330=0x7f040025;
		public static final int res_92ef0c9a_608b_11e4_a9c5_f717f6c99363_5805_1414711330=0x7f040026;
		public static final int res_941159fc_608b_11e4_8ecd_63128e4aa9c1_5805_1414711332=0x7f040027;
		public static final int res_9497fe08_608b_11e4_aa1d_2b32647dc8ea_5805_1414711333=0x7f040028;
		public static final int res_97b5d196_608b_11e4_ab55_87248aa07f14_5805_1414711338=0x7f040029;
		public static final int res_97e293f0_5fa7_11e4_8e9c_2f0cc9667a48_1096202_1414613414=0x7f04002a;
		public static final int res_97edf07a_6069_11e4_b7bf_fb295fd359ea_5805_1414696736=0x7f04002b;
		public static final int res_98bcf6e2_6067_11e4_92f3_0f4fa0a57346_5805_1414695878=0x7f04002c;
		public static final int res_99fcf9d4_65ea_11e4_b2e5_2710beee2e0a_900949_1415301900=0x7f04002d;
		public static final int res_9b3a292a_608b_11e4_9a45_03c27592f2ac_5805_1414711344=0x7f04002e;
		public static final int res_9c272d4a_5fa7_11e4_b1f2_53b2667bf7f5_1096202_1414613421=0x7f04002f;
		public static final int res_9db42c96_608b_11e4_aeb4_b3e37c2032b9_5805_1414711349=0x7f040030;
		public static final int res_9df3322e_608b_11e4_9a0f_6fb69100f7c5_5805_1414711349=0x7f040031;
		public static final int res_9e2c44b0_608b_11e4_a4c9_dbaa2ca3c7fe_5805_1414711349=0x7f040032;
		public static final int res_a05d55bc_608b_11e4_8104_230ddb02c6fa_5805_1414711353=0x7f040033;
		public static final int res_a1c92e3a_608b_11e4_8410_7fb991f95b0b_5805_1414711355=0x7f040034;
		public static final int res_a786c010_5930_11e4_9916_7b63ddfa32ca_6525_1413902623=0x7f040035;
		public static final int res_ac0845d0_5f95_11e4_97c3_afd803139044_1096202_1414605716=0x7f040036;
		public static final int res_ac13cd7e_5f95_11e4_a64e_1b2f34f84236_1096202_1414605716=0x7f040037;
		public static final int res_b3df0de8_5f95_11e4_b810_ebc4babb626f_1096202_1414605730=0x7f040038;
		public static final int res_b3ea2656_5f95_11e4_b32d_b7ab76573df6_1096202_1414605730=0x7f040039;
		public static final int res_b4d45ff2_42c9_11e4_b38d_6741393fe0ef_1096082_1411439481=0x7f04003a;
		public static final int res_b50b25ba_5fb0_11e4_b854_7bf00cb8a868_5805_1414617328=0x7f04003b;
		public static final int res_b6ccc0c2_6472_11e4_b30e_6b8bd27f36c8_900949_1415140458=0x7f04003c;
		public static final int res_b9a38954_3ddd_11e4_911a_7b59b9be392e_1096082_1410898323=0x7f04003d;
		public static final int res_ba07d5e0_5f97_11e4_9db4_13c32b98d872_1096202_1414606599=0x7f04003e;
		public static final int res_bb8ce170_5e08_11e4_9076_1b404d87fd0e_5805_1414435232=0x7f04003f;
		public static final int res_bc451b14_42c9_11e4_9698_4b504bdeb4ef_1096082_1411439494=0x7f040040;
		public static final int res_bcd52336_5f97_11e4_8daa_932cbc19e15f_1096202_1414606604=0x7f040041;
		public static final int res_bd4f81c6_5f97_11e4_9d86_ef07ab38e847_1096202_1414606604=0x7f040042;
		public static final int res_bf3c459c_557d_11e4_a328_275042247240_1096082_1413495929=0x7f040043;
		public static final int res_bf3c7350_557d_11e4_bda8_038af2fab325_1096082_1413495929=0x7f040044;
		public static final int res_bf3ef80a_557d_11e4_af5c_7ff07b83bdf5_1096082_1413495929=0x7f040045;
		public static final int res_c1738ac8_42c7_11e4_9f95_aba63e7ef2f0_1096082_1411438643=0x7f040046;
		public static final int res_c17825c4_42c7_11e4_868c_93b6d854791e_1096082_1411438643=0x7f040047;
		public static final int res_c32631a2_6065_11e4_80db_67eb49f389ef_5805_1414695090=0x7f040048;
		public static final int res_c3a32e6c_5941_11e4_aabd_97b091baebe8_6525_1413909971=0x7f040049;
		public static final int res_c42c854a_428f_11e4_b4b8_17c4c143e1f4_1096082_1411414596=0x7f04004a;
		public static final int res_c822754e_5bb5_11e4_a110_339448897890_5805_1414179703=0x7f04004b;
		public static final int res_ccf9c474_65e6_11e4_8235_e7ee5106217d_900949_1415300268=0x7f04004c;
		public static final int res_cd0336c6_65e6_11e4_b5dc_bff4d5d01acd_900949_1415300268=0x7f04004d;
		public static final int res_cd036e98_65e6_11e4_b723_fbf8165dba10_900949_1415300268=0x7f04004e;
		public static final int res_cd08044e_65e6_11e4_8d37_7b830ddbe9a6_900949_1415300268=0x7f04004f;
		public static final int res_cd128d1a_65e6_11e4_aeaa_6713216f4dca_900949_1415300268=0x7f040050;
		public static final int res_ce7e2c32_59c3_11e0_90a3_525400315edc_2_1301375833=0x7f040051;
		public static final int res_d1204406_5f97_11e4_96bb_e70fb79a3cdf_1096202_1414606638=0x7f040052;
		public static final int res_d341f9dc_5f97_11e4_ba2e_73f9f6c2079a_1096202_1414606641=0x7f040053;
		public static final int res_d4df3b10_65e6_11e4_a65f_f7d768176a1f_900949_1415300281=0x7f040054;
		public static final int res_d4e4da02_65e6_11e4_9d28_a7164545f868_900949_1415300281=0x7f040055;
		public static final int res_d4e66cb4_65e6_11e4_a096_5f3f830552e4_900949_1415300281=0x7f040056;
		public static final int res_d4e983f4_65e6_11e4_a63f_7b25186be2fc_900949_1415300281=0x7f040057;
		public static final int res_dc4cf2ee_5fb4_11e4_998b_0bc6b7b54754_5805_1414619112=0x7f040058;
		public static final int res_eb258b8a_59f8_11e4_b0b6_53133db2395a_6525_1413988635=0x7f040059;
		public static final int res_ed4daaac_5faf_11e4_8c06_cb6ea1008af5_5805_1414616993=0x7f04005a;
		public static final int res_f0039584_42ba_11e4_8e5b_9bef74385b41_1096082_1411433138=0x7f04005b;
		public static final int transparent_16x16=0x7f04005c;
	}
	public static final class string {
		public static final int app_name=0x7f050000;
		public static final int menu_add=0x7f050001;
		public static final int menu_deactivate=0x7f050004;
		public static final int menu_settings=0x7f050002;
		public static final int menu_share=0x7f050003;
		public static final int shortcut=0x7f050012;
		public static final int update_download_failed=0x7f05000f;
		public static final int update_downloaded=0x7f050009;
		public static final int update_downloading=0x7f050008;
		public static final int update_initiating_download=0x7f050006;
		public static final int update_initiating_download_please_wait=0x7f050005;
		public static final int update_internal_error=0x7f050010;
		public static final int update_paused=0x7f050007;
		public static final int update_select_to_install=0x7f05000c;
		public static final int update_starting_download=0x7f05000e;
		public static final int update_update_for_available=0x7f05000d;
		public static final int update_update_downloaded=0x7f05000a;
		public static final int update_updating_projectname=0x7f05000b;
		public static final int widget=0x7f050011;
	}
}
