package com.nortaro.gpsemulator;

public final class R {
    private R() {
    }

    public static final class array {
        public static int decimal_places = 2130903040;
        public static int decimal_places_deco = 2130903041;
        public static int distance_units_array_values = 2130903042;
        public static int distance_units_names = 2130903043;
        public static int map_types = 2130903044;
        public static int map_types_values = 2130903045;
        public static int theme_types = 2130903046;
        public static int theme_types_values = 2130903047;

        private array() {
        }
    }

    public static final class attr {
        public static int columnSpacing = 2130968904;
        public static int rightViewId = 2130969633;
        public static int swipeViewId = 2130969757;
        public static int leftViewId = 2130969349;
        public static int boardEdges = 2130968703;

        private attr() {
        }
    }

    public static final class color {
        public static int background_main = 2131099679;
        public static int background_splashtemp = 2131099682;
        public static int circle = 2131099701;
        public static int colorAccent = 2131099702;
        public static int colorRuta = 2131099703;
        public static int edit_text = 2131099776;
        public static int fondobanner = 2131099779;
        public static int fondomarcadores = 2131099780;
        public static int gris_unselected = 2131099783;
        public static int gris_unselected2 = 2131099784;
        public static int hora_fondo = 2131099787;
        public static int ic_launcher_background = 2131099788;
        public static int last_selected = 2131099789;
        public static int navigation_bar = 2131100538;
        public static int rojoGPS = 2131100552;
        public static int setting_icon = 2131100557;
        public static int sub_text = 2131100558;
        public static int titulo = 2131100565;
        public static int verdegps = 2131100586;

        private color() {
        }
    }

    public static final class drawable {
        public static int arror_right = 2131230847;
        public static int arrow2 = 2131230848;
        public static int background_splash = 2131230851;
        public static int borderedondeado = 2131230852;
        public static int botondelete = 2131230853;
        public static int botonfav = 2131230854;
        public static int botonfavchecked = 2131230855;
        public static int botonsave = 2131230856;
        public static int botonset = 2131230857;
        public static int botonstop = 2131230858;
        public static int bottomsheet_bkg = 2131230859;
        public static int checked_error = 2131230869;
        public static int cross = 2131230890;
        public static int export_24 = 2131230911;
        public static int fakegpsmarker = 2131230912;
        public static int fakegpsnotifyloli = 2131230913;
        public static int fondopatron = 2131230914;
        public static int fondoredondo = 2131230915;
        public static int fondoredondodialog = 2131230916;
        public static int fondoredondogradient = 2131230917;
        public static int fondoredondogris = 2131230918;
        public static int gpsnuevo = 2131230921;
        public static int gpssplashnew = 2131230922;
        public static int ic_bookmarkborder = 2131230925;
        public static int ic_car = 2131230932;
        public static int ic_check = 2131230933;
        public static int ic_close = 2131230936;
        public static int ic_delete = 2131230937;
        public static int ic_delete_black_24dp = 2131230938;
        public static int ic_deleteroute = 2131230939;
        public static int ic_deleteroutedisabled = 2131230940;
        public static int ic_drag = 2131230941;
        public static int ic_edit = 2131230942;
        public static int ic_fav = 2131230943;
        public static int ic_favavailable = 2131230944;
        public static int ic_favdisabled = 2131230945;
        public static int ic_history = 2131230946;
        public static int ic_info = 2131230947;
        public static int ic_launcher_background = 2131230949;
        public static int ic_launcher_foreground = 2131230950;
        public static int ic_menu_share = 2131230954;
        public static int ic_more = 2131230955;
        public static int ic_pause = 2131230961;
        public static int ic_pin = 2131230962;
        public static int ic_pin_open = 2131230963;
        public static int ic_pin_outile = 2131230964;
        public static int ic_pin_unselected = 2131230965;
        public static int ic_play = 2131230966;
        public static int ic_privacy = 2131230967;
        public static int ic_save = 2131230968;
        public static int ic_savedisabled = 2131230969;
        public static int ic_shopping = 2131230971;
        public static int ic_star = 2131230972;
        public static int ic_stop = 2131230973;
        public static int ic_stopdisabled = 2131230974;
        public static int ic_subs = 2131230975;
        public static int ic_undo = 2131230976;
        public static int ic_units = 2131230977;
        public static int ic_vectorset = 2131230978;
        public static int ic_vectorsetdisabled = 2131230979;
        public static int ic_walk = 2131230980;
        public static int icono_monocromo = 2131230981;
        public static int import_24 = 2131230982;
        public static int joystshit = 2131230984;
        public static int map = 2131230998;
        public static int mock = 2131231164;
        public static int notificationanim = 2131231297;
        public static int outline_cancel_24 = 2131231301;
        public static int pinned_location = 2131231303;
        public static int pinned_route = 2131231304;
        public static int pre_new = 2131231305;
        public static int pref_toolbox = 2131231306;
        public static int qrtools = 2131231308;
        public static int ripple_bkg = 2131231309;
        public static int ripple_bkg_rounded = 2131231310;
        public static int ripple_red = 2131231311;
        public static int ripplebotonera = 2131231312;
        public static int route = 2131231313;
        public static int route_add = 2131231314;
        public static int search = 2131231315;
        public static int stopnotif = 2131231316;
        public static int theme = 2131231319;
        public static int toolbox_icon = 2131231320;

        private drawable() {
        }
    }

    public static final class id {
        public static int action_search = 2131361860;
        public static int action_settings = 2131361861;
        public static int appBar = 2131361898;
        public static int automatic_route = 2131361906;
        public static int bannerContainerTop = 2131361908;
        public static int banner_container = 2131361912;
        public static int base = 2131361914;
        public static int bookmarkslyt = 2131361925;
        public static int botnConfirm = 2131361926;
        public static int botnDelete = 2131361927;
        public static int botnEdit = 2131361928;
        public static int botnlyt = 2131361929;
        public static int boton_delete_text = 2131361930;
        public static int botoncitosJoy = 2131361931;
        public static int bttn_redo = 2131361942;
        public static int bttn_undo = 2131361943;
        public static int button_no = 2131361945;
        public static int button_yes = 2131361946;
        public static int circle_route = 2131361964;
        public static int containerMovil = 2131361978;
        public static int contenidoAutomatic = 2131361979;
        public static int continuar = 2131361983;
        public static int controls_layout = 2131361985;
        public static int createRouteLyt = 2131361990;
        public static int customtoast = 2131361994;
        public static int delete = 2131362003;
        public static int dismiss = 2131362019;
        public static int drag_item_recycler_view = 2131362047;
        public static int drag_list_view = 2131362048;
        public static int drawer_layout = 2131362049;
        public static int drawerheader = 2131362050;
        public static int editSpeedLayout = 2131362057;
        public static int edit_name = 2131362058;
        public static int editfavs3 = 2131362061;
        public static int empyListPlaceholder = 2131362064;
        public static int error_search = 2131362069;
        public static int exitText = 2131362071;
        public static int exitbannercontainer = 2131362073;
        public static int export_bookmarks = 2131362076;
        public static int favorite_button = 2131362079;
        public static int group_loop = 2131362105;
        public static int handler = 2131362108;
        public static int iconDelete = 2131362121;
        public static int icon_action = 2131362122;
        public static int icon_edit = 2131362123;
        public static int icon_pinned_row = 2131362128;
        public static int icono_drawer = 2131362131;
        public static int image = 2131362135;
        public static int import_bookmarks = 2131362138;
        public static int inputAltitude = 2131362142;
        public static int item_layout = 2131362161;
        public static int length_text = 2131362179;
        public static int lista_resultados_busqueda = 2131362186;
        public static int listpined = 2131362187;
        public static int manual_route = 2131362193;
        public static int map = 2131362194;
        public static int map_container = 2131362195;
        public static int mapcross = 2131362196;
        public static int myHandle = 2131362445;
        public static int nav_icon = 2131362458;
        public static int nav_label = 2131362459;
        public static int nav_tab = 2131362460;
        public static int newroutelyt = 2131362472;
        public static int one_month = 2131362487;
        public static int opcRestart = 2131362488;
        public static int opcReverse = 2131362489;
        public static int opcStop = 2131362490;
        public static int optional01 = 2131362505;
        public static int optional02 = 2131362506;
        public static int optional03 = 2131362507;
        public static int optional04 = 2131362508;
        public static int optional05 = 2131362509;
        public static int pager = 2131362515;
        public static int permission01 = 2131362526;
        public static int permission01check = 2131362527;
        public static int permission01text = 2131362528;
        public static int permission02 = 2131362529;
        public static int permission02check = 2131362530;
        public static int permission02text = 2131362531;
        public static int permission03 = 2131362532;
        public static int permission03check = 2131362533;
        public static int permission03text = 2131362534;
        public static int permission04 = 2131362535;
        public static int permission042check = 2131362536;
        public static int permission04text = 2131362537;
        public static int permission05 = 2131362538;
        public static int permission052check = 2131362539;
        public static int permission05text = 2131362540;
        public static int pin_name = 2131362542;
        public static int pined = 2131362543;
        public static int pininrow = 2131362544;
        public static int pinnecicon = 2131362545;
        public static int pref_container = 2131362549;
        public static int purchase_pro = 2131362557;
        public static int search_edit = 2131362594;
        public static int search_input_layout = 2131362597;
        public static int search_progress = 2131362600;
        public static int seek_speed = 2131362603;
        public static int snackContainer = 2131362619;
        public static int speed_text = 2131362627;
        public static int start_continuous_button = 2131362647;
        public static int stop_test_button = 2131362651;
        public static int tab_layout = 2131362659;
        public static int text = 2131362677;
        public static int textDelete = 2131362679;
        public static int textHoraFake = 2131362681;
        public static int textView1 = 2131362686;
        public static int text_1month = 2131362687;
        public static int text_3months = 2131362688;
        public static int text_continue_free = 2131362689;
        public static int text_edit = 2131362690;
        public static int text_saving = 2131362694;
        public static int textoAutomatic = 2131362701;
        public static int textoCircle = 2131362702;
        public static int textoManual = 2131362703;
        public static int three_months = 2131362704;
        public static int tituloExit = 2131362711;
        public static int toolbar = 2131362713;
        public static int toolbarsettings = 2131362717;
        public static int traveltime_text = 2131362733;
        public static int version = 2131362741;
        public static int watch_rewarded = 2131362759;
        public static int window_close = 2131362764;
        public static int left_drawer = 2131362765;
        public static int item_left = 2131362766;
        public static int item_right = 2131362767;
        public static int deleteRow = 2131362768;
        public static int firstline = 2131362769;
        public static int contentNotif = 2131362770;
        public static int notiStop = 2131362771;
        public static int notiftituloapp = 2131362772;
        public static int ad_desc = 2131362773;
        public static int ad_dislike = 2131362774;
        public static int ad_icon = 2131362775;
        public static int ad_logo = 2131362776;
        public static int ad_title = 2131362777;
        public static int ad_video = 2131362778;
        public static int creative_btn = 2131362779;
        public static int top_container = 2131362780;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_bookmarks02 = 2131558428;
        public static int activity_busqueda = 2131558429;
        public static int activity_main = 2131558431;
        public static int addfav_layout = 2131558432;
        public static int addroute_layout = 2131558433;
        public static int altitude_layout = 2131558437;
        public static int app_bar_main = 2131558441;
        public static int bottom_sheet_dialog = 2131558442;
        public static int content_main = 2131558445;
        public static int drag_item_recycler_view = 2131558471;
        public static int drawer = 2131558472;
        public static int fragment_tab = 2131558474;
        public static int list_item = 2131558478;
        public static int listviewgroup = 2131558479;
        public static int nav_tab = 2131558599;
        public static int permissions = 2131558607;
        public static int pinned_row = 2131558608;
        public static int playroute = 2131558609;
        public static int playroute_layout = 2131558610;
        public static int popup_window = 2131558611;
        public static int pref_activity = 2131558612;
        public static int purchase = 2131558629;
        public static int search_layout = 2131558630;
        public static int search_row = 2131558631;
        public static int versionpref = 2131558636;
        public static int myrow = 2131558637;
        public static int minotif = 2131558638;
        public static int favs_edit = 2131558639;
        public static int pangle_native = 2131558640;

        private layout() {
        }
    }

    public static final class menu {

        public static int bookmarks = 2131689472;

        public static int main = 2131689473;

        private menu() {
        }
    }

    public static final class mipmap {
        public static int fakegpsnotify = 2131755008;
        public static int fakegpsnotify01 = 2131755009;
        public static int ic_launcher = 2131755010;
        public static int ic_launcher_foreground = 2131755011;

        private mipmap() {
        }
    }

    public static final class raw {
        public static int map_style = 2131886085;

        private raw() {
        }
    }

    public static final class string {
        public static int Accuracy = 2131951616;
        public static int Altitude = 2131951617;
        public static int accept = 2131951646;
        public static int accuracy_formatted = 2131951647;
        public static int add_to_favs = 2131951648;
        public static int advsett = 2131951649;
        public static int agregar = 2131951650;
        public static int all_values_reset = 2131951651;
        public static int allow_notifications = 2131951652;
        public static int altitude_formatted = 2131951653;
        public static int app_name = 2131951655;
        public static int are_you_sure_delete_fav = 2131951657;
        public static int automatic = 2131951659;
        public static int automatic_routes = 2131951660;
        public static int backup_app_data = 2131951661;
        public static int backup_file_saved_to_s = 2131951662;
        public static int batterysummary = 2131951663;
        public static int batterytitle = 2131951664;
        public static int bookmarks = 2131951665;
        public static int bookmarks_added = 2131951666;
        public static int bookmarks_replaced = 2131951667;
        public static int calculating_route = 2131951674;
        public static int cancel = 2131951685;
        public static int cerrar = 2131951686;
        public static int check_out = 2131951690;
        public static int circle = 2131951691;
        public static int circlenro = 2131951692;
        public static int com_google_firebase_crashlytics_mapping_file_id = 2131951696;
        public static int com_google_firebase_crashlytics_version_control_info = 2131951697;
        public static int compartir_archivo_de_marcadores = 2131951716;
        public static int congrats = 2131951717;
        public static int continuar = 2131951718;
        public static int continue_with_free_version = 2131951719;
        public static int default_web_client_id = 2131951761;
        public static int delete = 2131951763;
        public static int delete_all = 2131951764;
        public static int delete_fav = 2131951765;
        public static int delete_route = 2131951766;
        public static int delete_route_question = 2131951767;
        public static int deletehistory = 2131951768;
        public static int deletehistorymessage = 2131951769;
        public static int discard = 2131951770;
        public static int discard_question = 2131951771;
        public static int discard_route = 2131951772;
        public static int discard_summary = 2131951773;
        public static int discard_title = 2131951774;
        public static int distance_feet = 2131951775;
        public static int distance_kilometers = 2131951776;
        public static int distance_meters = 2131951777;
        public static int distance_miles = 2131951778;
        public static int distance_units = 2131951779;
        public static int doyoulike = 2131951782;
        public static int edit = 2131951801;
        public static int ejemplosearch = 2131951802;
        public static int emulating_location = 2131951803;
        public static int emulating_route = 2131951804;
        public static int encontrado_nada = 2131951805;
        public static int encontrado_rutas = 2131951806;
        public static int encontrado_ubic = 2131951807;
        public static int encontrado_ubic_rutas = 2131951808;
        public static int enter_fav_name = 2131951809;
        public static int enter_name = 2131951810;
        public static int enter_route_name = 2131951811;
        public static int error_open_developer_options_manually = 2131951814;
        public static int exit_gps_emulator = 2131951815;
        public static int favorite_deleted = 2131951832;
        public static int favorites = 2131951833;
        public static int firebase_database_url = 2131951835;
        public static int gcm_defaultSenderId = 2131951836;
        public static int general = 2131951837;
        public static int go_settings = 2131951838;
        public static int godevopts = 2131951839;
        public static int google_api_key = 2131951840;
        public static int google_app_id = 2131951841;
        public static int google_crash_reporting_api_key = 2131951842;
        public static int google_storage_bucket = 2131951843;
        public static int hide_notification_summary = 2131951845;
        public static int hide_notification_title = 2131951846;
        public static int history = 2131951847;
        public static int howtounlockdevopts = 2131951848;
        public static int importantagree = 2131951850;
        public static int importantmessage = 2131951851;
        public static int importanttitle = 2131951852;
        public static int initial_config = 2131951855;
        public static int install = 2131951856;
        public static int internet_connection_needed = 2131951857;
        public static int location_cheater_stopped = 2131951859;
        public static int location_permission_needed = 2131951860;
        public static int location_permission_titlte = 2131951861;
        public static int location_set_to = 2131951862;
        public static int loop_mode = 2131951863;
        public static int manage_subs = 2131951943;
        public static int manage_subs_unavailable = 2131951944;
        public static int manual = 2131951945;
        public static int map = 2131951946;
        public static int map_animation = 2131951947;
        public static int map_animation_summary = 2131951948;
        public static int menu_rate_us = 2131952018;
        public static int menu_reset_all = 2131952019;
        public static int menu_tell_friends = 2131952020;
        public static int money_3months = 2131952055;
        public static int money_month = 2131952056;
        public static int navigation_drawer_close = 2131952122;
        public static int navigation_drawer_open = 2131952123;
        public static int new_app_qr = 2131952125;
        public static int new_app_qr_summary = 2131952126;
        public static int new_app_toolbox = 2131952127;
        public static int new_app_toolbox_summary = 2131952128;
        public static int newappready = 2131952129;
        public static int newroute = 2131952130;
        public static int no_hay_marcadores_para_exportar = 2131952131;
        public static int nothing_here_yet = 2131952134;
        public static int only_n_favs = 2131952146;
        public static int opener = 2131952147;
        public static int optional = 2131952148;
        public static int pined = 2131952154;
        public static int place_not_found = 2131952155;
        public static int play = 2131952156;
        public static int play_route = 2131952157;
        public static int please_rate = 2131952158;
        public static int press_back_exit = 2131952160;
        public static int privacypolicy = 2131952161;
        public static int proinvitelater = 2131952162;
        public static int proinvitemsg = 2131952163;
        public static int proinviteno = 2131952164;
        public static int project_id = 2131952165;
        public static int pronvitetitle = 2131952166;
        public static int purchase_pending = 2131952167;
        public static int randomize_title = 2131952168;
        public static int reemplazar = 2131952171;
        public static int removeads = 2131952172;
        public static int resetallmsg = 2131952173;
        public static int restart = 2131952174;
        public static int restaurar_marcadores = 2131952175;
        public static int reverse = 2131952176;
        public static int rewarded_for_automatic = 2131952177;
        public static int rosarioarg = 2131952178;
        public static int round_up = 2131952179;
        public static int route = 2131952180;
        public static int route_initiated = 2131952181;
        public static int route_paused = 2131952182;
        public static int route_resumed = 2131952183;
        public static int route_too_long = 2131952184;
        public static int route_will_be_completed_following_roads = 2131952185;
        public static int routes = 2131952186;
        public static int routes_limit_reached = 2131952187;
        public static int routes_limit_reached_msg = 2131952188;
        public static int ruta_crear_inicio = 2131952189;
        public static int ruta_paso_02 = 2131952190;
        public static int ruta_paso_03 = 2131952191;
        public static int ruta_paso_final = 2131952192;
        public static int ruta_paso_ruta_guardada = 2131952193;
        public static int save = 2131952201;
        public static int save_money = 2131952202;
        public static int save_route = 2131952203;
        public static int se_produjo_un_error_al_leer_el_archivo_de_marcadores = 2131952204;
        public static int search_a_place = 2131952205;
        public static int select_map_type = 2131952210;
        public static int selectlocation = 2131952212;
        public static int selectmockapp = 2131952213;
        public static int set_circle_center_and_radius = 2131952214;
        public static int set_each_route_point_manually = 2131952215;
        public static int setapptheme = 2131952216;
        public static int setgpsasmockapp = 2131952217;
        public static int share = 2131952218;
        public static int shortcuts = 2131952219;
        public static int something_went_wrong = 2131952223;
        public static int speed = 2131952224;
        public static int speed_mph = 2131952225;
        public static int speed_title = 2131952226;
        public static int speed_title_mph = 2131952227;
        public static int startonboot = 2131952228;
        public static int stop = 2131952233;
        public static int stopprefsummary = 2131952234;
        public static int tap_to_edit = 2131952238;
        public static int tell_your_friends = 2131952239;
        public static int theres_no_route = 2131952241;
        public static int time_in_location = 2131952242;
        public static int title_activity_settings = 2131952243;
        public static int unlockdevopts = 2131952379;
        public static int upgradepro = 2131952380;
        public static int upgradetounlock = 2131952381;
        public static int useplaylocserv = 2131952382;
        public static int version = 2131952385;
        public static int wait = 2131952386;
        public static int watch_ad = 2131952387;

        private string() {
        }
    }

    public static final class style {
        public static int AppBottomSheetDialogTheme = 2132017164;
        public static int AppModalStyle = 2132017165;
        public static int AppTheme = 2132017166;
        public static int AppTheme_AppBarOverlay = 2132017167;
        public static int AppTheme_PopupOverlay = 2132017168;
        public static int CustomAlertDialog = 2132017450;
        public static int NegativeButtonStyle = 2132017507;
        public static int PositiveButtonStyle = 2132017522;
        public static int SplashTheme = 2132017633;
        public static int Theme_Custom_Dialog = 2132017977;
        public static int misSettingsTheme = 2132018369;

        private style() {
        }
    }

    public static final class styleable {
        public static int[] BoardView = {R.attr.boardEdges, R.attr.columnSpacing};
        public static int BoardView_boardEdges = 0;

        public static int BoardView_columnSpacing = 1;

        public static int[] ListSwipeItem = {R.attr.leftViewId, R.attr.rightViewId, R.attr.swipeViewId};

        public static int ListSwipeItem_leftViewId = 0;

        public static int ListSwipeItem_rightViewId = 1;

        public static int ListSwipeItem_swipeViewId = 2;

        private styleable() {
        }
    }

    public static final class xml {
        public static int backup_rules = 2132148224;
        public static int data_extraction_rules = 2132148226;
        public static int file_paths = 2132148228;
        public static int locale_config = 2132148231;
        public static int pref_general_dark_theme = 2132148232;
        public static int shortcuts = 2132148233;

        private xml() {
        }
    }
}
