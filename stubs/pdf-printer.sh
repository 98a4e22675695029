#!/usr/bin/env bash
# Stand-in for the card printer, which is a device and is not rebuilt here: a CUPS queue named PDF
# on the cups-pdf backend, made the default, so each printed card set lands as a PDF file in the
# printing user's ~/PDF/. Run it as root before starting the program on a machine with no printer.
# cups-bsd brings /usr/bin/lpr, which Java's print spooler runs.
set -e
apt-get update -qq
DEBIAN_FRONTEND=noninteractive apt-get install -y -qq cups cups-bsd printer-driver-cups-pdf
pgrep -x cupsd >/dev/null || cupsd
lpadmin -p PDF -E -v cups-pdf:/ -m lsb/usr/cups-pdf/CUPS-PDF_opt.ppd
lpadmin -d PDF
